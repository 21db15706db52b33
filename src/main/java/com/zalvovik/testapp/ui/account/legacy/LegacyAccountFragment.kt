/*
 * Sets up an account screen with data binding: its fragment-scoped auth view model, its toolbar
 * menu, one sign-in button per configured provider, a version label and an optional debug label.
 * onCreateView must run first, because onViewCreated reads the binding it stores. The
 * activity-scoped account view model is the same instance for every fragment of the host activity,
 * so its sale repository is shared with them. Flow and LiveData observers are tied to the view
 * lifecycle, so they stop when the view is destroyed.
 */
package com.zalvovik.testapp.ui.account.legacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.di.HiltFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.serialization.AuthProvider
import com.zalvovik.testapp.BuildConfig
import com.zalvovik.testapp.R
import app.di.AppDefaults
import dagger.hilt.android.AndroidEntryPoint
import app.login.ResultBinding
import com.zalvovik.testapp.ui.account.settings.appCompatActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.auth.ui.DelegatingAuthViewModel
import textformat.TextFormatAdapters
import app.main.tasks.CombinedViewModel

@AndroidEntryPoint
class LegacyAccountFragment : HiltFragment() {

    /**
     * Scoped to this fragment, so a new instance is created when the fragment itself is recreated
     * anew.
     */
    private val legacyViewModel by viewModels<DelegatingAuthViewModel>()
    private val accountViewModel by activityViewModels<CombinedViewModel>()

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding : ResultBinding

    /**
     * JvmName makes the getter's JVM method name legacyViewModel rather than getLegacyViewModel.
     */
    @JvmName("legacyViewModel") fun getLegacyViewModel() = legacyViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = ResultBinding.inflate(inflater, container, false).apply{
            viewModel = legacyViewModel
            // Binding the view lifecycle lets LiveData used in layout expressions update the
            // views, and stop doing so when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Building AppBarConfiguration from the whole graph makes the graph's start destination
        // top-level, so the toolbar shows no Up arrow there.
        viewDataBinding.toolbar.setupWithNavController(findNavController(), AppBarConfiguration(findNavController().graph))

        // Returning true marks the item as handled; false leaves other items to other handlers.
        viewDataBinding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.about -> {
                    val d: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    d.setTitle(getString(R.string.about_title))
                    // The about_description string must hold two format placeholders, for the
                    // version name and the version code.
                    d.setMessage(   String.format(getString(R.string.about_description),
                        BuildConfig.VERSION_NAME,
                        BuildConfig.VERSION_CODE.toString()))
                    d.setPositiveButton(android.R.string.ok, null)
                    d.show()

                    true
                }
                R.id.todo -> {
                    appCompatActivity.openTodo()
                    true
                }
                else -> false
            }
        }

        // Each listed provider shows its matching button; a provider listed twice just sets
        // VISIBLE again, and buttons of unlisted providers keep the visibility the layout gives
        // them.
        AppDefaults.getPaymentProviders().forEach {
            when(it){
                AuthProvider.google -> viewDataBinding.button1.visibility = View.VISIBLE
                AuthProvider.facebook -> viewDataBinding.button2.visibility = View.VISIBLE
                AuthProvider.vipps -> viewDataBinding.button3.visibility = View.VISIBLE
                AuthProvider.apple -> viewDataBinding.button4.visibility = View.VISIBLE
                AuthProvider.email -> viewDataBinding.button5.visibility = View.VISIBLE
            }
        }

        // Elvis binds tighter than !=, so the value is (login ?: providers) != null; for example
        // login null and providers non-null gives true. combine emits only after both flows have
        // emitted once.
        val combinedFlow = legacyViewModel.delegate.getAuthUser().combine(legacyViewModel.delegate.getUser()){ login, providers -> login ?: providers != null }
        // collectLatest cancels the previous block whenever a new value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            combinedFlow
                .collectLatest {
                }
        }

        legacyViewModel.delegate.getLoading().observe(viewLifecycleOwner){
        }

        with(accountViewModel.saleRepository) {
            errorLiveData().observe(viewLifecycleOwner) {
            }

            successLiveData().observe(viewLifecycleOwner) {
            }
        }

        // The version code is passed as an Int here, so the version_name resource must format it
        // as a number.
        viewDataBinding.text1.text = resources.getString(R.string.version_name, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)

        // An empty debug string removes text3 with GONE, so it takes no layout space.
        getString(R.string.compose_debug_string).let{ debugString ->
            if(debugString.isNotEmpty()){
                TextFormatAdapters.bindText(viewDataBinding.text3, resources.getString(R.string.compose_debug, debugString))
                viewDataBinding.text3.visibility = View.VISIBLE
            }else{
                viewDataBinding.text3.visibility = View.GONE
            }
        }
    }
}
