/*
 * Keeps the app's remote config as a StateFlow of RemoteConfigData, seeded synchronously from
 * Firebase Remote Config's active values. Construction wires everything up: SetDefaultsTask runs
 * whenever the lifecycle reaches CREATED, and the device subscribes to the config push topic.
 * Client config emissions pass through ConfigFlowTransform via CollectWhenStarted, and a
 * ForceFetchVersionUpdater job starts in the given scope. fetchRemoteConfig fetches, activates and
 * hands the outcome to ApplyFetchedConfig on the main thread. loadConfig decodes the active values
 * and backfills empty texts from string resources.
 */
package app.migration

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.EntryProcessor
import app.config.GetClientConfigUseCase
import app.logging.Logger
import com.zalvovik.testapp.data.RemoteConfigData
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.onEach

class RemoteConfigService(
    val firebaseRC: FirebaseRemoteConfig,
    private val messaging: FirebaseMessaging,
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    getClientConfigUseCase: GetClientConfigUseCase,
    val clientConfigUseCase: EntryProcessor,
) {
    val configState: MutableStateFlow<RemoteConfigData>
    private lateinit var fetchJob: Job

    init {
        // Assigned first, so the state exists before this is handed to any launched task.
        // loadConfig catches parse errors and falls back to defaults.
        configState = MutableStateFlow(loadConfig(true))
        Logger.log()
        configState.value.toString()
        Logger.log()
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle reruns SetDefaultsTask each time the owner reaches CREATED and
            // cancels it when the owner drops below that state.
            lifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.CREATED,
            ) { SetDefaultsTask(this@RemoteConfigService)() }
        }
        scope.launch {
            withContext(Dispatchers.IO) {
                // A subscription failure is only logged and reported to Crashlytics; it does not
                // touch the config state or the fetch job.
                try {
                    val task = messaging.subscribeToTopic(CONFIG_TOPIC)
                    task.await()
                    Logger.log()
                } catch (e: Exception) {
                    e.toString()
                    Logger.log()
                    FirebaseCrashlytics.getInstance().log("Failed to subscribe to topic: " + e)
                }
            }
        }
        val clientConfigFlow = getClientConfigUseCase.state
        val mappedFlow = clientConfigFlow
        val transform = ConfigFlowTransform(this)
        // onEach runs ConfigFlowTransform on every client config emission; the collector's own
        // action does nothing.
        val configFlow = mappedFlow.onEach(transform)
        val action: FetchActions = {}
        lifecycleOwner.lifecycleScope.launch { CollectWhenStarted(lifecycleOwner.lifecycle, configFlow, action)() }
        fetchJob = scope.launch { ForceFetchVersionUpdater(this@RemoteConfigService)() }
    }

    suspend fun fetchRemoteConfig(fetchInterval: Long, haltStorage: Boolean) {
        try {
            Logger.log()
            // The fetch runs on IO with the given minimum interval, and activation only follows a
            // fetch that did not throw.
            withContext(Dispatchers.IO) { FetchConfigTask(this@RemoteConfigService, fetchInterval)() }
            // Makes the fetched config current.
            val result = firebaseRC.activate().await()
            // activate() reports true when newly fetched values replaced the active ones.
            val activated = result as Boolean
            withContext(Dispatchers.Main) { ApplyFetchedConfig(this@RemoteConfigService, activated, haltStorage)() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.toString()
            Logger.log()
            FirebaseCrashlytics.getInstance().log("Remote config fetch failed; using defaults: " + e)
        }
    }

    fun loadConfig(initial: Boolean): RemoteConfigData {
        try {
            val map = firebaseRC.getAll()
            val serializer = RemoteConfigData.serializer()
            // Decodes every active key through RemoteConfigMapDecoder, then passes initial as the
            // first copy argument.
            val data =
                serializer.deserialize(RemoteConfigMapDecoder(map, serializer.descriptor)).copy(
                    initial
                )
            data.toString()
            Logger.log()
            return fillDefaults(data)
        } catch (e: Exception) {
            Logger.error()
            FirebaseCrashlytics.getInstance().log("Parse remote config error: " + e)
            return fillDefaults(RemoteConfigData())
        }
    }

    /**
     * Each of the six text fields keeps its remote value unless that value is empty; an empty one
     * takes the matching string resource. For example, an empty title becomes the resource text,
     * while "Buy" stays as it is.
     */
    private fun fillDefaults(data: RemoteConfigData): RemoteConfigData {
        var title =
            if (data.buyRulerAndMaps_title.length == 0) context.getString(2132017925) else data.buyRulerAndMaps_title
        var description =
            if (data.buyRulerAndMaps_description.length == 0) context.getString(2132017924) else data.buyRulerAndMaps_description
        var buyButtonTitle =
            if (data.buyRulerAndMaps_buyButtonTitle.length == 0) context.getString(2132017923) else data.buyRulerAndMaps_buyButtonTitle
        var link =
            if (data.buyMapsAndRulersLink.length == 0) context.getString(2132017856) else data.buyMapsAndRulersLink
        var quizDescription =
            if (data.quizCard_description.length == 0) context.getString(2132017826) else data.quizCard_description
        var theoryDescription =
            if (data.theoryCourseCard_description.length == 0) context.getString(2132017426) else data.theoryCourseCard_description
        return data.copy(
            buyRulerAndMaps_title = title,
            buyRulerAndMaps_description = description,
            buyRulerAndMaps_buyButtonTitle = buyButtonTitle,
            buyMapsAndRulersLink = link,
            quizCard_description = quizDescription,
            theoryCourseCard_description = theoryDescription
        )
    }

    companion object {
        // The topic the config-update pushes are sent to.
        const val CONFIG_TOPIC = "PUSH_RC"
    }
}
