// Stand-in for the attribution SDK: a tracker that keeps its start and settings locally and sends
// nothing. No attribution server answers, so no campaign is known: once started, the install is
// retrieved as not attributed, and it is the first install when the tracker never started before in
// this app's data.
package com.kochava.tracker

import android.content.Context
import com.kochava.tracker.attribution.InstallAttributionApi
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener
import org.json.JSONObject

class Tracker private constructor() {
    @Volatile private var appGuid: String? = null
    @Volatile private var appLimitAdTracking = false
    @Volatile private var attribution = Attribution(false, false)

    fun startWithAppGuid(context: Context, appGuid: String) {
        this.appGuid = appGuid
        val preferences = context.getSharedPreferences("kochava_tracker", Context.MODE_PRIVATE)
        attribution = Attribution(true, !preferences.getBoolean("started", false))
        preferences.edit().putBoolean("started", true).apply()
    }

    // Non-null once the tracker was started.
    fun getController(): Any? = appGuid

    fun setAppLimitAdTracking(appLimitAdTracking: Boolean) {
        this.appLimitAdTracking = appLimitAdTracking
    }

    fun getInstallAttribution(): InstallAttributionApi = attribution

    // Answers at once with the attribution as it stands.
    fun retrieveInstallAttribution(listener: RetrievedInstallAttributionListener) {
        listener.onRetrievedInstallAttribution(attribution)
    }

    private class Attribution(override val isRetrieved: Boolean, override val isFirstInstall: Boolean) : InstallAttributionApi {
        override val raw = JSONObject()
        override val isAttributed = false
    }

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = instance
    }
}
