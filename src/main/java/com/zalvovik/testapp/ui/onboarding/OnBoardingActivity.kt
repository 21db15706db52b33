package com.zalvovik.testapp.ui.onboarding

import androidx.compose.runtime.internal.composableLambdaInstance
import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import com.zalvovik.testapp.ui.MainActivity
import com.zalvovik.testapp.util.AppDeepLinkHandler
import components.ComponentManager
import compose.setComposeContent
import display.setUpActivity
import events.sendContentSessionEvent
import app.ui2.AppUtils
import app.holder.WrapperHolder
import injection.InjectionListener
import intents.OnBoardingExtras
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util2.ConstantsHolder
import managers.ActivityComponentManager
import app.onboarding.AnalyticsSessionCoroutine
import app.onboarding.LaunchCollectCoroutine
import app.onboarding.OnBoardingCallback
import app.onboarding.OnBoardingContentLambda
import app.onboarding.OnBoardingViewModel
import purchase.LazyFactory
import app.recaptcha.RecaptchaCallWrapper
import sales.QuestionProvider
import app.shop.ShopUtils

class OnBoardingActivity : AppCompatActivity(), ComponentManager {
    private var injectionHelper: WrapperHolder? = null
    private val viewModel: OnBoardingViewModel by viewModels()

    private val componentLock = Any()

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private var injected = false

    init {
        // Registers the injection listener for when a context becomes available
        addOnContextAvailableListener(InjectionListener(this, 4))
    }

    /**
     * Created lazily with double-checked locking; the volatile field lets a thread that skips the
     * lock see a fully built instance, and the second null check stops two threads from each
     * building one.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager as ActivityComponentManager
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    @Inject
    lateinit var signInHandler: RecaptchaCallWrapper
    fun getOnBoardingViewModel(): OnBoardingViewModel = viewModel

    @Inject
    lateinit var saleViewModelProvider: QuestionProvider
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs super.onCreate first and sets up the saved-state holder, so injected fields and
        // view models are usable by everything below.
        injectOnCreate(savedInstanceState)
        setUpActivity(this)

        // Force portrait orientation on this screen
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val viewModel = getOnBoardingViewModel()
        sendContentSessionEvent(this, viewModel, analyticsService)
        val Logger = ConstantsHolder.defaultInstance
        Any::class.java.toString()
        Logger.log(*arrayOfNulls<Any>(0))
        val intent = intent
        // From Tiramisu on, the typed read through OnBoardingExtras is used; older releases only
        // have the untyped getSerializableExtra, so the result is cast to a nullable Set.
        val pages = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            OnBoardingExtras.readPages(intent)
        } else {
            intent.getSerializableExtra("extra_on_boarding_pages")
        }) as Set<*>?
        Objects.toString(pages)
        Logger.log()
        // A null or empty page set sends the user to MainActivity and finishes this screen, but
        // onCreate still goes on, so the content below receives that null or empty set.
        if (pages == null || pages.isEmpty()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish() // Close current activity
        }
        setComposeContent(
            this,
            composableLambdaInstance(1870106379, true, OnBoardingContentLambda(this, pages, 1))
        )

        ShopUtils.launchCoroutine(
            viewModel.snackbarManager.events(),
            this,
            LazyFactory(14)
        )
        // A zero resource id is passed to the callback as is.
        val resId = 0
        val onBoardingCallback = OnBoardingCallback(this, resId)
        signInHandler
            .launchLogin(
                this,
                null,
                onBoardingCallback
            )
        // An empty string is passed as the last argument; onNewIntent repeats the same call for
        // intents that arrive while this activity is alive.
        AppDeepLinkHandler.handleDeepLinkIntent(
            this, this.intent, saleViewModelProvider,
            ""
        )
        val listener = viewModel.configDelegate.changes()
        val analyticsSession = AnalyticsSessionCoroutine(
            this,
            null
        )
        // The collection is bound to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(
            block = LaunchCollectCoroutine(
                this,
                listener,
                analyticsSession,
                null
            )
        )
    }

    override fun onResume() {
        super.onResume()
        ConstantsHolder.defaultInstance.log(*arrayOfNulls<Any>(0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppDeepLinkHandler.handleDeepLinkIntent(
            this, intent, saleViewModelProvider,
            ""
        )
    }

    /**
     * A holder is only obtained when the application is a ComponentManager; its target is set to
     * the default creation extras only when it reports invalid.
     */
    fun injectOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentManager) {
            val wrapperHolder = getComponentManager().getSavedStateHandleHolder()
            injectionHelper = wrapperHolder
            if (wrapperHolder.isInvalid()) {
                val extras = defaultViewModelCreationExtras
                injectionHelper?.target = extras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the target after destruction keeps the holder from holding this activity's
        // extras.
        injectionHelper?.target = null
    }

    /**
     * Every view model created here goes through AppUtils, wrapping the default factory rather
     * than replacing it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppUtils.createViewModelFromActivity(this, super.defaultViewModelProviderFactory)

    companion object {
        const val defaultIndex = 0
    }
}
