// Stand-in for the attribution SDK: a tracker that keeps its start and settings locally and sends
// nothing; install attribution is never retrieved, since no server answers.
package com.kochava.tracker

import android.content.Context
import com.kochava.tracker.attribution.InstallAttributionApi
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener

class Tracker private constructor() {
    @Volatile private var appGuid: String? = null
    @Volatile private var appLimitAdTracking = false

    fun startWithAppGuid(context: Context, appGuid: String) {
        this.appGuid = appGuid
    }

    // Non-null once the tracker was started.
    fun getController(): Any? = appGuid

    fun setAppLimitAdTracking(appLimitAdTracking: Boolean) {
        this.appLimitAdTracking = appLimitAdTracking
    }

    fun getInstallAttribution(): InstallAttributionApi = NotRetrieved

    // Answers at once with the attribution as it stands.
    fun retrieveInstallAttribution(listener: RetrievedInstallAttributionListener) {
        listener.onRetrievedInstallAttribution(NotRetrieved)
    }

    private object NotRetrieved : InstallAttributionApi {
        override val isRetrieved: Boolean get() = false
    }

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = instance
    }
}
