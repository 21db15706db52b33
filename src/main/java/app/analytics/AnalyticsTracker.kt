/*
 * Sends app analytics to up to three destinations, Firebase, Facebook app events and Kochava, and
 * applies one tracking-consent choice to all three SDKs. Each tracking method builds an event name
 * and key–value pairs and hands one closure per destination to dispatch. dispatch runs only the
 * closures whose destination is enabled and logs failures instead of throwing them. setConsent is
 * where the Facebook and Kochava SDKs get started, and the Kochava start path logs the install
 * attribution in scope, guarded by a stored preference flag.
 */
package app.analytics

import com.facebook.FacebookSdk
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.edit
import androidx.core.os.bundleOf
import com.zalvovik.testapp.R
import auth.AuthResult
import auth.AuthResultFailed
import auth.AuthResultSuccess
import app.serialization.AuthProvider
import app.billing2.InAppProduct
import com.facebook.appevents.AppEventsLogger
import app.store.Store
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.kochava.tracker.Tracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.logging.Logger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AnalyticsTracker(
    val context: Context,
    val preferences: SharedPreferences,
    @JvmField val analytics: FirebaseAnalytics,
    private val logger: Logger,
    val store: Store
) {
    /**
     * Background work (launchInScope, attribution logging) runs here on the Default dispatcher;
     * the SupervisorJob keeps one failed child from cancelling the scope or its other children.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    // The Facebook app events logger, made on first use; null when Facebook is not enabled.
    val facebookLogger: AppEventsLogger? by lazy {
        // Must stay lazy: enabledDestinations is declared below, so an eager initializer here
        // would read the map before it is assigned.
        if (enabledDestinations[AnalyticsProvider.Facebook] == true) AppEventsLogger.newLogger(context) else null
    }

    /**
     * Built once at construction from the app-id resources. Example: an empty facebookAppId gives
     * Facebook = false, so dispatch skips every Facebook handler and facebookLogger stays null.
     */
    private val enabledDestinations: Map<AnalyticsProvider, Boolean> = mapOf(
        AnalyticsProvider.Facebook  to context.resources.getString(R.string.facebookAppId).isNotEmpty(),
        AnalyticsProvider.Firebase  to true, // Firebase is always enabled.
        AnalyticsProvider.Kochava   to context.resources.getString(R.string.kochavaAppId).isNotEmpty()
    )

    init {
        // debug log
        Logger.debug()
    }

    /**
     * limitEventUsage = true gives DENIED for the three Firebase ad consent types, Facebook
     * auto-logging off and the Kochava ad-tracking limit on; false gives GRANTED, auto-logging on
     * and the limit off. All of these flags are written before either SDK is started further down.
     */
    fun setConsent(limitEventUsage: Boolean, isATTOnly: Boolean) {
        val state =  if (limitEventUsage) { ConsentStatus.DENIED } else { ConsentStatus.GRANTED }

        val consentSettings = mapOf(
            ConsentType.AD_STORAGE to state,
            ConsentType.AD_USER_DATA to state,
            ConsentType.AD_PERSONALIZATION to state
        )
        analytics.setConsent(consentSettings)

        //Facebook
        val autoLogAppEventsEnabled = limitEventUsage.not()
        // While CrashShieldHandler reports the Facebook SDK class as crashing, the auto-log
        // setting is not changed at all.
        if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(FacebookSdk::class.java)) {
            // Any Throwable here is handed to CrashShieldHandler.handleThrowable with L_2, so a failure inside the Facebook
            // settings update never reaches the caller.
            try {
                FacebookSdk.setAutoLogAppEventsEnabled(autoLogAppEventsEnabled)
            } catch (e: Throwable) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, FacebookSdk::class.java)
            }
        }
        context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("limitEventUsage", limitEventUsage)
            .apply()

        //Kochava
        val kochavaTracker = Tracker.getInstance() as Tracker
        kochavaTracker.setAppLimitAdTracking(limitEventUsage)
        if (isATTOnly) {
            // The closure binds to dispatch's third parameter, the Firebase handler, which is
            // always enabled, so it runs whatever the Facebook and Kochava settings are, and any
            // throw from it is logged.
            dispatch(
                null, null, {
                    TrackingAuthorizationAction(this@AnalyticsTracker, limitEventUsage).invoke()
                }
            )
        }
        //Start Facebook
        if(enabledDestinations[AnalyticsProvider.Facebook] == true) {
            runCatching {
                com.facebook.FacebookSdk.fullyInitialize()
            }.onFailure {
                Logger.verbose()
            }
        }
        //Start Kochava
        if(enabledDestinations[AnalyticsProvider.Kochava] == true) {
            runCatching {
                val tracker = Tracker.getInstance() as Tracker
                // A non-null controller counts as already started, so repeated setConsent calls
                // start Kochava only once, with the limit flag of the first call that reaches
                // initKochava.
                val trackerStarted = tracker.getController() != null
                if (trackerStarted) {
                    Logger.debug()
                } else {
                    Logger.debug()
                    initKochava(limitEventUsage)
                }
            }.onFailure {
                Logger.verbose()
            }
        }
    }

    /**
     * The device's advertising id info, or null when Play services can't give it.
     */
    fun adIdInfo(): Flow<AdvertisingIdClient.Info?> = flow {
        // Any exception from Play services becomes a null emission, and the flow emits exactly one
        // value per collection; flowOn moves this blocking lookup to the IO dispatcher, off the
        // main thread.
        emit(runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull())
    }.flowOn(Dispatchers.IO)

    fun launchInScope(handler: () -> Unit) {
        scope.launch(block = { handler.invoke() })
    }

    /**
     * Null pairs let callers pass optional parameters inline; they are dropped before anything is
     * sent.
     */
    fun logEvent(action: AnalyticsEvent, vararg params: Pair<String, Any?>?) {
        params.map { param ->
            param?.let { "${param.first}: ${param.second}" }
        }
            .toString()
        Logger.debug()

        val nonNullParams = params.filterNotNull()
        var bundle: Bundle? = null
        try {
            // The check is on params, not nonNullParams, so an all-null list still yields an empty
            // Bundle. Example: logSaleScreenOpen(null, "") passes two nulls and sends an empty
            // bundle, not null.
            if (params.isNotEmpty()) {
                val formattedParams = nonNullParams
                    .toTypedArray()

                bundle = bundleOf(*formattedParams)
            }
        } catch (e: Exception) {
            Logger.error("logCustomEvent create bundle", e)
        }

        dispatch(
            facebook = {
                analytics.logEvent(action.kind, bundle)
            },
            kochava = {
                logger.log(action.kind, nonNullParams)
            },
            firebase = {
                analytics.logEvent(action.kind, bundle)
            }
        )
    }

    /**
     * Kochava gets the route's string form as its event name; the other two get screenName with no
     * parameters.
     */
    fun logScreen(route: InAppProduct, screenName: String) {
        Logger.debug()
        dispatch(
            facebook = {
                analytics.logEvent(screenName, null)
            },
            kochava = {
                logger.log("$route", null)
            },
            firebase = {
                analytics.logEvent(screenName, null)
            }
        )
    }

    /**
     * Handlers run synchronously on the caller's thread in the fixed order Facebook, Kochava,
     * Firebase. Each one is skipped when it is null or its destination is disabled, and each runs
     * in its own runCatching, so a throw in one is logged and the later ones still run. Return
     * values are ignored.
     */
    fun dispatch(
        facebook: (() -> Any?)? = null,
        kochava: (() -> Any?)? = null,
        firebase: (() -> Any?)? = null
    ) {
        facebook
            ?.takeIf { enabledDestinations[AnalyticsProvider.Facebook] == true }
            ?.let { handler ->
                runCatching {
                    handler.invoke()
                }.onFailure { error ->
                    Logger.error("Log to Facebook", error)
                }
            }
        kochava
            ?.takeIf { enabledDestinations[AnalyticsProvider.Kochava] == true }
            ?.let { handler ->
                runCatching {
                    handler.invoke()
                }.onFailure { error ->
                    Logger.error("Log to Kochava", error)
                }
            }
        firebase
            ?.takeIf { enabledDestinations[AnalyticsProvider.Firebase] == true }
            ?.let { handler ->
                runCatching {
                    handler.invoke()
                }.onFailure { error ->
                    Logger.error("Log to Firebase", error)
                }
            }
    }

    fun logNotificationOpened(notificationType: String) {
        logEvent(
            AnalyticsEvent.NotificationOpened,
            Pair("notification_type", notificationType),
            Pair("source", "notification"),
            Pair("medium", "push_notification")
        )
    }

    fun logQuizFeedbackClick(questionId: String, name: String) {
        logEvent(
            AnalyticsEvent.QuestionFeedbackContactClick,
            Pair("id", questionId),
            Pair("name", name),
            Pair("quiz_type", "default")
        )
    }

    /**
     * navigation_route is sent only with a non-null source and feature_id only with a non-empty
     * featureId; for example (null, "x") sends only feature_id = "x".
     */
    fun logSaleScreenOpen(
        source: NavigationRoute?,
        featureId: String
    ) {
        logEvent(
            AnalyticsEvent.SaleScreenOpen,
            source?.let { navigationRoute ->
                Pair("navigation_route", navigationRoute.pathPattern)
            },
            featureId.takeIf(String::isNotEmpty)?.let {
                Pair("feature_id", featureId)
            }
        )
    }

    /**
     * Only the two result types start work, each in scope off the calling thread; any other result
     * is ignored. On success, the provider id of the re-login credential maps to an AuthProvider,
     * and unknown or missing ids give null.
     */
    fun logAuthResult(result: AuthResult) {
        when (result) {
            is AuthResultSuccess -> launchInScope {
                result.credentialForRelogin?.provider?.let { provider ->
                    when (provider) {
                        "apple.com" -> AuthProvider.apple
                        "oidc.vipps.no" -> AuthProvider.vipps
                        "facebook.com" -> AuthProvider.facebook
                        "google.com" -> AuthProvider.google
                        "password" -> AuthProvider.email
                        else -> null
                    }
                }
            }
            is AuthResultFailed -> launchInScope { }
            else -> Unit
        }
    }

    fun logWebShopOpen(route: NavigationRoute) {
        logEvent(
            AnalyticsEvent.WebShopOpen,
            Pair("navigation_route", route.pathPattern)
        )
    }

    fun logExternalLink(link: String, name: String) {
        logEvent(AnalyticsEvent.ExternalLinkClick, Pair("link", link), Pair("name", name))
    }

    fun track(event: AnalyticsEvent, source: String) {
        logEvent(event, Pair("source", source))
    }

    fun trackRate() = logEvent(AnalyticsEvent.ReviewsOpen)

    fun trackShare() = logEvent(AnalyticsEvent.ShareApp)

    /**
     * A failed purchase; purchase is null when the product is not known.
     */
    fun trackPurchaseError(purchase: InAppProduct?, message: String?) {
        // The arguments bind by position to dispatch's facebook, kochava and firebase handlers;
        // the two AnalyticsAction instances differ only in their last argument.
        dispatch(
            AnalyticsAction(this, purchase, message, 0),
            CheckoutStartEvent(purchase, 0),
            AnalyticsAction(this, purchase, message, 1)
        )
    }

    fun trackPurchaseCancelled() {
        // No Kochava handler is passed, so a cancellation reaches only Facebook (when enabled) and
        // Firebase.
        dispatch(
            facebook = CancelCheckoutTracker(this, 0),
            firebase = CancelCheckoutTracker(this, 1)
        )
    }

    // ---------------------------------------------------------------------------------------------------------
    // Kochava
    // ---------------------------------------------------------------------------------------------------------

    private fun initKochava(limitEventUsage: Boolean) {
        //Start
        Tracker.getInstance().startWithAppGuid(context, context.resources.getString(R.string.kochavaAppId))

        // With limitEventUsage set, Kochava is still started, but install attribution is neither
        // read nor logged.
        if (!limitEventUsage) {
            //Get Install Attribution
            //Check if tracker started
            val tracker = Tracker.getInstance() as Tracker
            val trackerStarted = tracker.getController() != null
            if (trackerStarted) {
                // AttributionLogger sets this flag once it has logged the attribution (the retry
                // callback sets it as soon as attribution is ready), so it is logged once.
                val attributionLoggedBefore = preferences.getBoolean("ko_attribution_logged", false)
                if (!attributionLoggedBefore) {
                    val attribution = tracker.getInstallAttribution()
                    if (!attribution.isRetrieved) {
                        //Attribution not ready yet, retry
                        Logger.debug()
                        // Only a retrieved attribution sets the flag and gets logged; a result
                        // that is not retrieved leaves the flag unset, so a later initKochava call
                        // tries again.
                        tracker.retrieveInstallAttribution { attribution ->
                            if (attribution.isRetrieved) {
                                preferences.edit {
                                    putBoolean("ko_attribution_logged", true)
                                }
                                scope.launch { AttributionLogger(attribution, this@AnalyticsTracker).invoke(this) }
                                Logger.debug()
                            }
                        }
                        // Returning here skips the launch below, which would otherwise log an
                        // attribution that is not retrieved yet.
                        return
                    }
                    scope.launch { AttributionLogger(attribution, this@AnalyticsTracker).invoke(this) }
                }
                Logger.debug()
            }
        }
    }

}
