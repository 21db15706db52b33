/*
 * Hosts the app's main screen: a portrait activity with bottom navigation over three tabs, each
 * backed by its own nav host managed by BottomNavDelegate and BottomNavViewModel. Hilt field
 * injection runs through an ActivityComponentManager built on demand, triggered by a
 * context-available listener that fires inside super.onCreate, which setupWrapper calls first.
 * onCreate then wires the tabs, deep links, in-app updates, data and sale flows, sign-in
 * registration and the daily quiz scheduler, tying collectors and observers to this activity's
 * lifecycle. onDestroy removes the tab selection listener and clears the saved-state holder, and
 * onActivityResult retries a pending update when the update screen was cancelled.
 */
package com.zalvovik.testapp.ui

import androidx.activity.enableEdgeToEdge
import app.main.nav.NavViewModelFactory
import com.zalvovik.testapp.util.collectWith
import raldarel.RaldaRelQuizBuilder
import app.analytics.AnalyticsTracker
import app.login.BottomNavBinding
import app.update.PlayUpdateManager
import app.main.tasks.CombinedViewModel
import app.main.tasks.TasksScreenInjector
import app.main.tasks.NavigationListener
import app.main.tasks.MainCallbacks
import app.main.tasks.MainObserver
import app.billing3.PurchaseDelegateImpl
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.main.tasks.MainStateSupplier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.zalvovik.testapp.R
import com.zalvovik.testapp.util.runDeepLink
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.install.model.ActivityResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import app.logging.Logger
import javax.inject.Inject
import app.ui.store.PaywallViewModel
import kotlinx.coroutines.launch
import ntp.clock.NtpClock
import app.main.tasks.getExtraClientCallId
import javax.inject.Provider
import app.callbacks.resumedNotificationLauncher
import app.util2.ConstantsHolder
import app.recaptcha.RecaptchaCallWrapper
import app.main.nav.BottomNavDelegate
import app.main.nav.BottomNavViewModel
import app.main.nav.SelectionSyncListener

class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Set by setContentView in onCreate; reading it earlier throws.
     */
    private lateinit var viewDataBinding: BottomNavBinding

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var playUpdateManager: PlayUpdateManager

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    @Inject
    lateinit var ntpClock: NtpClock

    @Inject
    lateinit var signInHandler: RecaptchaCallWrapper

    @Inject
    lateinit var saleViewModelProvider: Provider<PaywallViewModel>

    /**
     * Declared nullable, so onCreate schedules the quiz notification only when it is set and
     * otherwise logs.
     */
    @JvmField
    @Inject
    var raldaRelQuizBuilder: RaldaRelQuizBuilder? = null

    /**
     * Holds the selected tab's NavController LiveData for onSupportNavigateUp; null until onCreate
     * stores it.
     */
    private var navigationState: LiveData<NavController>? = null

    /**
     * Keeps the delegate with the listener added to its view model's list, so onDestroy removes
     * exactly that listener.
     */
    private var selectionSync: Pair<BottomNavDelegate, SelectionSyncListener>? = null

    // The view model's lazy takes its store, factory and extras from MainStateSupplier.
    @Suppress("UNCHECKED_CAST")
    val viewModel: CombinedViewModel by ViewModelLazy(
        CombinedViewModel::class,
        MainStateSupplier(1, this) as () -> ViewModelStore,
        MainStateSupplier(0, this) as () -> ViewModelProvider.Factory,
        MainStateSupplier(2, this) as () -> CreationExtras
    )


    override fun onCreate(savedInstanceState: Bundle?) {

        // Must stay the first call: it runs super.onCreate, which performs injection, and sets
        // wrapperHolder before any view model is created.
        setupWrapper(savedInstanceState)

        val defLogger = ConstantsHolder.defaultInstance

        defLogger.debug("START")

        // Injected in super.onCreate; the window is set up edge to edge like the other
        // screens before the content is set.
        enableEdgeToEdge()

        // Inflates activity_main through data binding and makes it the content view.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        getExtraClientCallId(viewModel, analyticsService)

        val navView: BottomNavigationView = viewDataBinding.bottomNavigation

        // Tab destinations handed to BottomNavDelegate; mainFragment is the start tab selected
        // below.
        val bottomNavFragmentsIds = listOf(
            R.id.mainFragment,
            R.id.contactFragment,
            R.id.settingsFragment,
        )

        val navHostFactory = NavigationListener()

        // BottomNavViewModel lives in this activity's viewModelStore, so it survives recreation
        // and can already hold the host fragments, which is what the null check below tests.
        val bottomNavViewModel = ViewModelProvider(
            viewModelStore,
            NavViewModelFactory(this),
            defaultViewModelCreationExtras
        )[BottomNavViewModel::class]

        val bottomNavDelegate = BottomNavDelegate(
            bottomNavViewModel,
            this,
            bottomNavFragmentsIds
        )

        // Set before the listeners are attached, so this initial selection does not go through
        // selectItem.
        navView.selectedItemId = R.id.mainFragment

        // Attach the first tab's host only when it is not restored yet
        val mainHost = bottomNavViewModel.hostFragments()[R.id.mainFragment]
        // The same index is used in the fragment tag passed to obtainNavHostFragment, so both
        // refer to the same host.
        val index = bottomNavDelegate.index
        if (mainHost == null) {
            bottomNavDelegate.attachNavHost(navHostFactory, index, R.id.mainFragment)
        }

        // The listener returns selectItem's result, which BottomNavigationView uses to decide
        // whether to show the item as selected.
        navView.setOnNavigationItemSelectedListener { item ->
            bottomNavDelegate.selectItem(navHostFactory, item, false)
        }
        navView.setOnNavigationItemReselectedListener { item ->
            bottomNavDelegate.reselectItem(navHostFactory, item)
        }

        val syncListener = SelectionSyncListener(bottomNavDelegate, navView)
        // The list belongs to a view model that outlives this activity, so the listener must be
        // removed in onDestroy or it keeps the old view reachable.
        bottomNavDelegate.viewModel.listeners.add(syncListener)
        selectionSync = bottomNavDelegate to syncListener

        // The launch intent's deep link is applied to the main tab's controller, found by the same
        // tag form used when attaching.
        bottomNavDelegate.obtainNavHostFragment(R.id.mainFragment, "bottomNavigation#$index")
            .navController.handleDeepLink(intent)

        val navState = bottomNavDelegate.selectedNavController

        // The observer only logs whether a controller is currently selected.
        navState.observe(this) { navController ->

            if (navController != null) {
                ConstantsHolder.defaultInstance.debug("LiveData is not NULL. Trigger!")
            } else {
                ConstantsHolder.defaultInstance.debug("LiveData is NULL")
            }
        }

        navigationState = navState

        defLogger.debug("END")

        // Only logs when the ad id info is null.
        viewModel.adIdRepository.adIdInfo().collectWith(this) { adIdInfo ->

            if (adIdInfo == null) {
                ConstantsHolder.defaultInstance.info("adIdInfo is NULL")
            }
        }

        // The try covers only building the update flow; an exception thrown while collecting
        // inside the launched coroutine is not caught here.
        try {

            val result = playUpdateManager.updateFlow(this)

            // Each collector discards every value; collecting keeps the flow running until
            // lifecycleScope is cancelled on destroy.
            lifecycleScope.launch {
                result.collect { }
            }

        } catch (e: Exception) {

            ConstantsHolder.defaultInstance.error(e)
        }

        val otherDataFlow = viewModel.dataRepository.otherDataFlow()
        lifecycleScope.launch {
            otherDataFlow.collect { }
        }

        val saleDataFlow = viewModel.dataRepository.saleDataFlow()
        lifecycleScope.launch {
            saleDataFlow.collect { }
        }

        val events = viewModel.eventRepository.events()
        lifecycleScope.launch {
            events.collect { }
        }

        // Empty observers keep these LiveData active while the activity is at least started.
        viewModel.saleRepository.currentSale().observe(this@MainActivity) { }

        viewModel.saleRepository.upcomingSale().observe(this@MainActivity) { }

        // A screen's request for the sale page (the settings' Subscriptions) opens it once.
        (viewModel.saleRepository as? PurchaseDelegateImpl)?.navigationEvents?.observe(this@MainActivity, MainObserver(2, MainCallbacks(0, this@MainActivity)))

        // Both sign-in and sign-out callbacks are empty, so registering is the only effect.
        signInHandler.register(
            this@MainActivity,
            invokeSignInInvoker = { },
            invokeSignOutInvoker = { }
        )

        // Run Deep Link for First Launch

        runDeepLink(
            intent,
            saleViewModelProvider,
            "MainActivity:updateUi"
        )

        // Run Daily Quiz notification scheduler

        raldaRelQuizBuilder?.let {

            // Scheduling runs in a coroutine because the launcher suspends; when the builder was
            // not injected only a log line is written.
            lifecycleScope.launch {
                resumedNotificationLauncher(this@MainActivity, this@MainActivity, it)
            }

        } ?: ConstantsHolder.defaultInstance.info("AlarmManager IS NOT INITIALIZED")
    }

    /**
     * super.onDestroy runs first; the listener and the holder are then released so they do not
     * outlive this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectionSync?.let { (delegate, listener) -> delegate.viewModel.listeners.remove(listener) }
        selectionSync = null
        wrapperHolder?.clear()
    }

    /**
     * Deep links arriving later go only through runDeepLink with its own tag; handleDeepLink on
     * the nav controller is used just for the launch intent.
     */
    override fun onNewIntent(intent: Intent) {

        super.onNewIntent(intent)

        runDeepLink(
            intent,
            saleViewModelProvider,
            "MainActivity:onNewIntent"
        )
    }

    override fun onStart() {
        super.onStart()

        ConstantsHolder.defaultInstance.debug("START")
    }

    override fun onResume() {
        super.onResume()

        ConstantsHolder.defaultInstance.debug("START")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        val defLogger = ConstantsHolder.defaultInstance

        defLogger.debug("START")

        // Only results for REQUEST_CODE_INIT are handled; every result is still passed on to super
        // afterwards.
        if (requestCode == REQUEST_CODE_INIT) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    defLogger.debug("Activity.RESULT_OK")
                }

                Activity.RESULT_CANCELED -> {
                    defLogger.debug("Activity.RESULT_CANCELED")

                    // A cancelled update is retried only when a pending request exists; otherwise
                    // nothing further happens.
                    val flowResultValue = playUpdateManager.pendingVerRequest
                    if (flowResultValue != null) {
                        defLogger.debug("play Update pendingVerRequest!=null")
                        playUpdateManager.tryAgain(flowResultValue)
                    }
                }

                // An in-app update failure is only logged.
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    defLogger.debug("ActivityResult.RESULT_IN_APP_UPDATE_FAILED")
                }
            }

        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()

        FirebaseCrashlytics.getInstance().log("MainActivity: onPause")

        ConstantsHolder.defaultInstance.debug("START")
    }

    override fun onStop() {
        super.onStop()

        FirebaseCrashlytics.getInstance().log("MainActivity: onStop")

        ConstantsHolder.defaultInstance.debug("START")
    }

    override fun onSupportNavigateUp(): Boolean {

        // Returns false when onCreate has not stored the LiveData yet or it holds no controller.
        return navigationState?.value?.navigateUp() ?: false
    }

    private val componentManagerLock = Any()

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    /**
     * Keeps injection to one time for this instance.
     */
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as TasksScreenInjector).inject(this)
            }
        }
    }

    /**
     * Wraps the default factory with Hilt's activity factory, so view models requested through it
     * can be built by Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked locking: the volatile read skips the lock once the manager exists, and the
     * second check inside stops two threads from each creating one.
     */
    fun activityComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }

    protected fun createComponentManager(): ActivityComponentManager =
        ActivityComponentManager(this)

    override fun generatedComponent(): Any = activityComponentManager().generatedComponent()

    /**
     * Set only when the application is a Hilt generated-component manager; cleared in onDestroy.
     */
    var wrapperHolder: SavedStateHandleHolder? = null

    /**
     * Runs AppCompatActivity.onCreate, which triggers injection, then prepares the saved-state
     * holder.
     */
    private fun setupWrapper(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        if (application is GeneratedComponentManager<*>) {
            wrapperHolder = activityComponentManager().savedStateHandleHolder.apply {
                // An invalid holder is given the default creation extras before any view model
                // asks for a SavedStateHandle.
                if (isInvalid()) {
                    setExtras(defaultViewModelCreationExtras)
                }
            }
        }
    }

    companion object {

        /**
         * onActivityResult handles a result only when its request code equals this value.
         */
        const val REQUEST_CODE_INIT = 5555
    }
}
