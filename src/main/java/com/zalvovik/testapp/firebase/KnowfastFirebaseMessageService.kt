/*
 * Receives Firebase Cloud Messaging messages and, when a data payload carries the
 * REMOTE_CONFIG_STATE key, starts a StaleConfigRefreshJob in an application-wide coroutine scope.
 * onCreate pulls that scope and the PreferenceStore out of the Hilt service component before
 * calling super.onCreate, so both lateinit fields are set before onMessageReceived runs. The
 * component comes from a ServiceComponentManager built on first use under double-checked locking.
 */
package com.zalvovik.testapp.firebase

import app.di.ViewComponent
import app.migration.ServiceEntryPoint
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.config3.PreferenceStore
import app.migration.StaleConfigRefreshJob
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util2.ConstantsHolder

class KnowfastFirebaseMessageService : FirebaseMessagingService(),
    GeneratedComponentManager<Any> {

    /**
     * Volatile so a manager written inside the synchronized block is seen by threads that read it
     * on the unlocked fast path.
     */
    @Volatile
    private var componentManager: ServiceComponentManager? = null

    private val componentManagerLock = Any()
    /**
     * Keeps injection to one time for this instance; it is read and written only in onCreate.
     */
    private var injected = false

    private lateinit var scope: CoroutineScope

    lateinit var preferenceStore: PreferenceStore

    override fun onCreate() {
        if (!injected) {
            injected = true

            // The component must implement both ServiceEntryPoint and ViewComponent, or these
            // casts throw ClassCastException.
            val serviceEntryPoint = generatedComponent() as ServiceEntryPoint

            val appComponent = (serviceEntryPoint as ViewComponent).appComponent

            // Both are providers resolved with get(), and the casts fail if they yield other
            // types.
            scope = appComponent.applicationScope.get() as CoroutineScope
            preferenceStore = appComponent.appDataRepository.get() as PreferenceStore
        }

        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val defLogger = ConstantsHolder.defaultInstance

        defLogger.debug("From: ${remoteMessage.from}")

        if (remoteMessage.data.isNotEmpty()) {

            defLogger.debug("Message data payload: ${remoteMessage.data}")

            // Only this key triggers work; any other data payload is just logged.
            if (remoteMessage.data.containsKey("REMOTE_CONFIG_STATE")) {
                scope.launch {
                    // launch returns at once, so the job runs in the application scope and may
                    // outlive this callback.
                    StaleConfigRefreshJob(this@KnowfastFirebaseMessageService).invoke(this)
                }
                return
            }
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
}
