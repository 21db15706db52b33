/*
 * Shows the page named by the "web_view_url" argument in a WebView inside a bottom sheet that
 * opens fully expanded, with a button that dismisses it. The fragment manages its own Hilt
 * component and a wrapped context. onAttach builds the wrapper and the component, and getContext
 * hands out that wrapper. onGetLayoutInflater clones the inflater around a wrapper, so views
 * inflated in onCreateView see it. onViewCreated relies on the binding set in onCreateView.
 */
package com.zalvovik.testapp.ui.other

import dagger.hilt.android.flags.FragmentGetContextFix
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.zalvovik.testapp.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import components.ComponentManager
import app.ui2.AppUtils
import app.login.ProgressWebBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import app.shop.ShopUtils
import views.SheetStateCallback
import app.di.ServiceComponent
import views.WebViewScrollListener
import web.ProgressWebViewClient

class WebViewDialog : BottomSheetDialogFragment(), ComponentManager {
    lateinit var viewDataBinding: ProgressWebBinding
    private var requestCode = 0

    private val componentLock = Any()

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private var contextWrapper: ContextWrapper? = null
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; when true,
     * getContext keeps returning the wrapper even after the fragment's own context has gone null.
     */
    private var contextInitialized = false
    private var injected = false

    /**
     * Idempotent: only the first call builds the wrapper and reads the flag, so both onAttach
     * overloads and getContext can call it repeatedly.
     */
    fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Double-checked creation: the volatile field lets the unlocked check skip the lock after the
     * first call, and the locked check stops a second manager from being built.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppUtils.createViewModelFromFragment(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment adds the returned root itself.
        this.viewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_web_view,
            container,
            false
        )
        // Lets the binding observe LiveData using this fragment's lifecycle.
        this.viewDataBinding.lifecycleOwner = this
        return viewDataBinding.root
    }

    private val webViewClient = ProgressWebViewClient(
        this, 1
    )

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewDataBinding.button.setOnClickListener {
            dismiss()
        }
        viewDataBinding.webView.webViewClient = webViewClient
        viewDataBinding.webView.settings.apply {
            javaScriptEnabled = true
            // Serves cached resources even when they have expired, and goes to the network only
            // for what is not cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            domStorageEnabled = true
        }

        // With no such argument, nothing is loaded.
        val url = arguments?.getString("web_view_url")
        url?.let { viewDataBinding.webView.loadUrl(it) }
        viewDataBinding.webView.setOnScrollChangeListener(WebViewScrollListener(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext())

        // Get the BottomSheetBehavior to adjust its behavior
        bottomSheetDialog.behavior.apply {
            // Set the state to fully expanded
            state = BottomSheetBehavior.STATE_EXPANDED

            // Set the peek height to the full screen height
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            // System display height in pixels, so even a collapsed sheet peeks at full display
            // height.
            peekHeight = screenHeight

            // Add a BottomSheetCallback for state changes
            addBottomSheetCallback(SheetStateCallback(this@WebViewDialog, bottomSheetDialog))
        }

        return bottomSheetDialog
    }

    /**
     * The Context overload below calls this one through super.onAttach when the host is an
     * Activity. The injected flag and the idempotent initContextWrapper keep the work from being
     * done twice.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // A wrapper left from an earlier attach must belong to this same activity; attaching to a
        // different one fails with this message.
        ShopUtils.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(
                contextWrapper
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        if (!injected) {
            // Casting the component builds it on first attach, and the cast fails if the component
            // is not a ServiceComponent.
            injected = true
            (generatedComponent() as ServiceComponent).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as ServiceComponent).javaClass
        }
    }

    override fun getContext(): Context? {
        // When detached with the fix enabled, this reports no context rather than the stored
        // wrapper.
        if (super.getContext() == null && !contextInitialized) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                layoutInflater,
                this
            )
        )
    }
}
