/*
 * Routes many unrelated flows through one FlowCollector: caseId picks a branch inside emit, and
 * delegate and owner are cast to whatever that branch needs, usually a downstream collector and
 * the object that supplies lookup data. Many branches translate Result values: Failure and Loading
 * pass through, Success payloads are mapped, and any other non-Idle Result throws. Other branches
 * track Compose interaction events in a shared list or counter and push derived state into their
 * owner, or turn Preferences into query and config objects. Branches that start animations or
 * loaders launch them in a coroutine scope and return without waiting. If caseId and the objects
 * passed in don't match, the first cast in that branch throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import catalog.ClientClasses
import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.RippleNode
import androidx.compose.material.ripple.StateLayer
import androidx.compose.material.ripple.createAndAttachRippleContainerIfNeeded
import androidx.compose.material3.ThumbNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.datastore.preferences.core.Preferences
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.callbacks.NotificationPermissionHandler
import app.config.DefaultConfig
import app.config.DefaultConfigSource
import app.config4.Feature
import app.home.TestType
import app.config.RemoteFeatureSource
import app.course.QuizItem
import app.course.UnansweredQuestions
import app.config3.PreferenceKeys
import app.progress2.FixedScoreQuizResult
import app.config4.ClientQuery
import app.json.JsonProvider
import app.interaction.InteractionTracker
import app.params.ParamsHolder
import app.logging.Logger
import app.mapping.ElementMapper
import app.mapping.SourceNode
import config.ConfigEntry
import app.model.FeatureRequest
import app.model.QueryOptions
import app.course2.QuizViewModel
import app.repository.FeatureRepository
import app.result.dataOrNull
import app.result.AuthErrorCode
import app.result.*
import app.result.AuthException
import app.serialization.ProviderState
import app.settings.ConfigKeys
import app.settings.ConfigValue
import app.di.AppDefaults
import app.purchase.ui.SignsViewModel
import app.callbacks.PermissionStatus
import app.ui.compose.QuizResultViewModel
import app.update.PlayUpdateManager
import app.sharing.launchIn
import app.userflow.UserFlowSession
import com.zalvovik.testapp.data.AndroidUpdateInfo
import com.zalvovik.testapp.data.AndroidUpdateVersionInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Flow collector whose behaviour is selected by [caseId]; [delegate] and [owner]
 * hold the objects each case works with.
 */
class SuspendDispatcher(
    val caseId: Int,
    val delegate: Any?,
    val owner: Any?
) : FlowCollector<Any?> {

    /**
     * Selects case 20, the default-config mapping; the name argument is not stored.
     */
    constructor(delegate: FlowCollector<*>, name: String, owner: DefaultConfigSource) : this(20, delegate, owner)

    /**
     * Selects case 23, which falls to the else branch of emit, the user-flow uid mapping.
     */
    constructor(delegate: FlowCollector<*>, owner: UserFlowSession, logger: Logger) : this(23, delegate, owner)

    /** Emits [SharingCommand.START] the first time a positive subscriber count is seen. */
    suspend fun startOnce(count: Int) {
        // Counts of zero or less are ignored. Once the shared flag is set, no later count emits
        // again, so the sequence 0, 1, 2, 0, 1 sends START exactly once.
        if (count > 0) {
            val started = delegate as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (owner as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    /**
     * Each branch casts value, delegate and owner to the types that case expects. Any caseId above
     * 22 reaches the else branch.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            // Keeps the list of focus events that have not been unfocused. After Focus A, Focus B
            // and Unfocus A, one entry remains and the owner state stays true.
            0 -> {
                val event = value as Interaction
                val activePatches = delegate as ArrayList<Interaction>
                if (event is FocusInteraction.Focus) {
                    activePatches.add(event)
                } else if (event is FocusInteraction.Unfocus) {
                    // Removal matches the Focus object that the Unfocus event carries, so an
                    // Unfocus whose focus was never recorded changes nothing.
                    activePatches.remove(event.focus)
                }
                (owner as MutableState<Boolean>).value = activePatches.isNotEmpty()
            }
            // Maps each SourceNode through the owner's ElementMapper and forwards the result.
            1 -> {
                val node = value as SourceNode
                val mapped = (owner as ElementMapper).map(node)
                (delegate as FlowCollector<Any?>).emit(mapped)
            }
            // Same forwarding as case 1, but the mapping is any one-argument function held in
            // owner.
            2 -> {
                val mapped = (owner as (Any?) -> Any?).invoke(value)
                (delegate as FlowCollector<Any?>).emit(mapped)
            }
            // Only failures thrown while the downstream collector handles the value reach this
            // catch.
            3 -> {
                try {
                    (delegate as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    // remember that the failure came from downstream
                    (owner as Ref.ObjectRef<Throwable?>).element = e
                    // Rethrowing keeps the failure moving up, so collection still stops; the
                    // stored reference is left for the caller to read afterwards.
                    throw e
                }
            }
            // Subscriber counts arrive as numbers; see startOnce.
            4 -> startOnce((value as Number).toInt())
            5 -> {
                val event = value as Interaction
                // Hover enter, focus and press open an interaction. Their matching end events
                // remove the start object they carry, and any other event leaves the list as it
                // is.
                val shouldUncheck = event is HoverInteraction.Enter ||
                        event is FocusInteraction.Focus ||
                        event is PressInteraction.Press
                val pairs = delegate as MutableObjectList<Interaction>
                if (shouldUncheck) {
                    pairs.add(event)
                } else if (event is HoverInteraction.Exit) {
                    pairs.remove(event.enter)
                } else if (event is FocusInteraction.Unfocus) {
                    pairs.remove(event.focus)
                } else if (event is PressInteraction.Release) {
                    pairs.remove(event.press)
                } else if (event is PressInteraction.Cancel) {
                    pairs.remove(event.press)
                }
                // bit flags: focused = 1, hovered = 2, pressed = 4
                var newState = 0
                val tracker = owner as InteractionTracker
                pairs.forEach { item ->
                    if (item is HoverInteraction.Enter) {
                        newState = newState or 2
                    } else if (item is FocusInteraction.Focus) {
                        newState = newState or 1
                    } else if (item is PressInteraction.Press) {
                        newState = newState or 4
                    }
                }
                tracker.flags.update(newState)
            }
            6 -> {
                // The value is a JSON payload describing Android updates.
                val data = value as String
                Logger.debug()
                val versionInfo: AndroidUpdateVersionInfo? = try {
                    // An empty payload skips decoding and yields a default-constructed version
                    // info.
                    if (data.length == 0) {
                        AndroidUpdateVersionInfo()
                    } else {
                        val decoder = JsonProvider.json()
                        val updateInfo = decoder.decodeFromString(AndroidUpdateInfo.serializer(), data)
                        // May return null, in which case nothing is emitted below.
                        updateInfo.getHighestPriorityUpdate(47)
                    }
                } catch (e: Exception) {
                    (owner as PlayUpdateManager).logger.error("PlayUpdateManager: android update parse error on $data", e)
                    // A payload that can't be decoded is logged with its text and replaced by a
                    // default version info, so the flow keeps running.
                    AndroidUpdateVersionInfo()
                }
                if (versionInfo != null) {
                    (delegate as FlowCollector<Any?>).emit(versionInfo)
                }
            }
            // Moves an offset animation toward each new target.
            7 -> {
                val target = value as Offset
                val animatable = delegate as Animatable<Offset, AnimationVector2D>
                // Animates only when both offsets are specified and the vertical position changes.
                // From (0, 10) to (5, 10) the y values match, so the value snaps.
                if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                    (owner as CoroutineScope).launch { animatable.animateTo(target) }
                } else {
                    // snapTo suspends this collector until the value is set.
                    animatable.snapTo(target)
                }
            }
            // Turns a permission status into a granted flag for the downstream collector.
            8 -> {
                val status = value as PermissionStatus?
                Logger.debug()
                val action = delegate as FlowCollector<Any?>
                val granted: Boolean
                if (status == null) {
                    // A missing status always reports false without consulting the handler.
                    granted = false
                } else {
                    val handler = owner as NotificationPermissionHandler
                    // checkStatus returns a pair: whether notifications are allowed, and whether a
                    // stored value is empty.
                    val (notified, isEmpty) = handler.checkStatus(status)
                    Logger.debug()
                    if (isEmpty) {
                        // When the flag is empty, the shown time is saved, and this step waits for
                        // the save to finish before the result is emitted.
                        coroutineScope { handler.saveShownTime() }
                    }
                    granted = notified
                }
                action.emit(granted)
            }
            9 -> {
                val event = value as Interaction
                val instance = delegate as AndroidRippleIndicationInstance
                if (event is PressInteraction.Press) {
                    // The instance creates and attaches its ripple container on the first press
                    // only, then reuses it for later presses.
                    instance.addRipple(event, owner as CoroutineScope)
                } else if (event is PressInteraction.Release) {
                    // Release and Cancel both remove the current ripple; a host view that was
                    // never set is skipped by the instance.
                    instance.removeRipple(event.press)
                } else if (event is PressInteraction.Cancel) {
                    instance.removeRipple(event.press)
                } else {
                    // Interactions other than press, release and cancel go to the instance's state
                    // layer, which runs in the owner's scope.
                    instance.stateLayer.handleInteraction(event, owner as CoroutineScope)
                }
            }
            // Sends interactions to a RippleNode.
            10 -> {
                val event = value as Interaction
                val target = delegate as RippleNode
                if (event is PressInteraction) {
                    // Presses that arrive before the node has a valid size are queued in
                    // pendingInteractions instead of being dropped.
                    if (target.hasValidSize) {
                        target.handlePressInteraction(event)
                    } else {
                        target.pendingInteractions.add(event)
                    }
                } else {
                    // The state layer is created on first use from the node's ripple alpha and
                    // bounded setting.
                    var scope = target.stateLayer
                    if (scope == null) {
                        scope = StateLayer(target.rippleAlpha, target.bounded)
                        // Draw is invalidated as the layer is created, so the new layer is drawn.
                        target.invalidateDraw()
                        target.stateLayer = scope
                    }
                    scope.handleInteraction(event, owner as CoroutineScope)
                }
            }
            // Counts open presses in a shared counter. Two presses followed by one release leave a
            // count of 1, so the thumb stays pressed.
            11 -> {
                val event = value as Interaction
                val pressCount = delegate as Ref.IntRef
                if (event is PressInteraction.Press) {
                    pressCount.element++
                } else if (event is PressInteraction.Release) {
                    pressCount.element--
                } else if (event is PressInteraction.Cancel) {
                    pressCount.element--
                }
                // Release and Cancel both close a press, so the thumb is pressed exactly while the
                // count is positive.
                val shouldPrime = pressCount.element > 0
                val target = owner as ThumbNode
                // Measurement is invalidated only when the pressed state flips, not on every
                // event.
                if (target.isPressed != shouldPrime) {
                    target.isPressed = shouldPrime
                    target.invalidateMeasurement()
                }
            }
            // Turns quiz results into the list of this item's unanswered questions.
            12 -> {
                val data = value as Result<*>
                // Idle is the default: it is emitted for an Idle input and for a Success that
                // holds no result for this item's topic.
                var mapped: Result<*> = Idle
                if (data is Success) {
                    val resultsMap = data.value as Map<*, *>
                    val target = owner as QuizItem
                    // Results are keyed by topic id and hold the answers given.
                    val providerState = resultsMap[target.topic.id] as FixedScoreQuizResult?
                    if (providerState != null) {
                        // keep the questions that have not been answered correctly
                        val incompleteKeys = target.questionReferences.filter { key ->
                            val answer = providerState.answers[key as String]
                            // A reference is kept when it has no answer or its answer is
                            // incorrect. With references q1 and q2, where only q1 is answered
                            // correctly, the list is [q2].
                            !(answer != null && answer.correct)
                        }
                        mapped = Success(UnansweredQuestions(incompleteKeys))
                    }
                } else if (data is Failure) {
                    mapped = Failure(data.error)
                } else if (data == Loading) {
                    mapped = Loading
                } else if (data != Idle) {
                    // Any Result other than the four handled kinds ends collection with an
                    // exception.
                    throw NoWhenBranchMatchedException()
                }
                (delegate as FlowCollector<Any?>).emit(mapped)
            }
            // Picks this view model's feature out of a loaded feature map.
            13 -> {
                val data = value as Result<*>
                var mapped: Result<*> = Idle
                if (data is Success) {
                    // When the map has no entry for featureId, Idle is emitted instead of a
                    // failure.
                    val item = (data.value as Map<*, *>)[(owner as QuizViewModel).featureId] as Feature?
                    if (item != null) {
                        mapped = Success(item)
                    }
                } else if (data is Failure) {
                    mapped = Failure(data.error)
                } else if (data == Loading) {
                    mapped = Loading
                } else if (data != Idle) {
                    throw NoWhenBranchMatchedException()
                }
                (delegate as FlowCollector<Any?>).emit(mapped)
            }
            // Builds a ClientQuery from stored preferences.
            14 -> {
                val config = value as Preferences
                Logger.debug()
                // A class never chosen is the catalog's only class (empty while there are several
                // to choose from); a missing locale becomes an empty string.
                val orderConfirmationSchemaId = config[PreferenceKeys.primaryText] ?: (ClientClasses.byKey.keys.singleOrNull() ?: "")
                val supportEmail = config[PreferenceKeys.secondaryText] ?: ""
                // Every stored preference is passed on, keyed by the preference's name instead of
                // the key object.
                val featureFlags = config.asMap().mapKeys { keyTypeEntry -> keyTypeEntry.key.name }
                (delegate as FlowCollector<Any?>).emit(ClientQuery(orderConfirmationSchemaId, supportEmail, featureFlags))
            }
            15 -> {
                // Passes each constraints state to the listener, together with the WorkSpec held
                // in owner.
                val state = value as ConstraintsState
                val spec = owner as WorkSpec
                (delegate as OnConstraintsStateChangedListener).onConstraintsStateChanged(spec, state)
            }
            16 -> {
                // Looks up the feature stored for the test type held in owner.
                val withKey = (value as Map<*, *>)[owner as TestType] as Feature?
                val schemaId = withKey?.id
                // Nothing is emitted when the feature is absent or has no id.
                if (schemaId != null) {
                    (delegate as FlowCollector<Any?>).emit(schemaId)
                }
            }
            // Like case 13, but a missing feature becomes a Failure instead of Idle.
            17 -> {
                val data = value as Result<*>
                var mapped: Result<*> = Idle
                if (data is Success) {
                    val resultsMap = data.value as Map<*, *>
                    val target = owner as QuizResultViewModel
                    val feature = resultsMap[target.input.featureId] as Feature?
                    if (feature != null) {
                        mapped = Success(feature)
                    } else {
                        val message = "Feature data for ${target.input.featureId} not found. Can't load result"
                        // Missing data is reported as a NOT_FOUND error, so the screen shows an
                        // error instead of waiting.
                        val exception = AuthException(message, AuthErrorCode.NOT_FOUND)
                        mapped = Failure(exception)
                    }
                } else if (data is Failure) {
                    mapped = Failure(data.error)
                } else if (data == Loading) {
                    mapped = Loading
                } else if (data != Idle) {
                    throw NoWhenBranchMatchedException()
                }
                (delegate as FlowCollector<Any?>).emit(mapped)
            }
            // Looks up sign setups by the incoming id, then by the view model's feature id.
            18 -> {
                val id = value as String
                val itemsMap = AppDefaults.signSetups[id] as Map<*, *>?
                val viewModel = owner as SignsViewModel
                // Falls back to the view model's quiz holder when either lookup finds nothing.
                val item = itemsMap?.get(viewModel.featureId) ?: viewModel.quizHolder
                (delegate as FlowCollector<Any?>).emit(item)
            }
            // Uses owner itself as the map key.
            19 -> {
                val data = value as Result<*>
                var mapped: Result<*> = Idle
                if (data is Success) {
                    val resultsMap = data.value as Map<*, *>
                    val target = owner
                    val resource = resultsMap[target]
                    if (resource == null) {
                        val message = "$target was not found in resource."
                        // This is thrown, not wrapped in Failure, so a missing entry ends
                        // collection.
                        throw AuthException(message, AuthErrorCode.NOT_FOUND)
                    }
                    mapped = Success(resource)
                } else if (data is Failure) {
                    mapped = Failure(data.error)
                } else if (data == Loading) {
                    mapped = Loading
                } else if (data != Idle) {
                    throw NoWhenBranchMatchedException()
                }
                (delegate as FlowCollector<Any?>).emit(mapped)
            }
            // Wraps the map's "default" entry in a DefaultConfig.
            20 -> {
                val data = value as Result<*>
                var mapped: Result<*> = Idle
                if (data is Success) {
                    val map = data.value as Map<*, *>
                    Logger.debug()
                    // A missing "default" entry is replaced by a ConfigEntry built from zeros, so
                    // Success always carries a config.
                    val source = map["default"] as ConfigEntry? ?: ConfigEntry(0, 0, 0)
                    mapped = Success(DefaultConfig(source))
                } else if (data is Failure) {
                    mapped = Failure(data.error)
                } else if (data == Loading) {
                    mapped = Loading
                } else if (data != Idle) {
                    throw NoWhenBranchMatchedException()
                }
                (delegate as FlowCollector<Any?>).emit(mapped)
            }
            // Builds one StateFlow of results per quiz id in the incoming map.
            21 -> {
                val configMap = value as Map<*, *>
                val resultMap = buildMap {
                    for ((key, section) in configMap) {
                        val quizId = key as String
                        // Only remote feature sources are supported; any other entry ends
                        // collection with an exception.
                        if (section !is RemoteFeatureSource) {
                            throw NoWhenBranchMatchedException()
                        }
                        val repository = owner as FeatureRepository
                        // Every request starts from empty query options for all three option sets.
                        val initialValue = FeatureRequest(quizId, QueryOptions(), QueryOptions(), QueryOptions())
                        Logger.debug()
                        val scope = repository.scope
                        // WhileSubscribed(5000) keeps a subscription running for five seconds
                        // after the last subscriber leaves.
                        val started = SharingStarted.WhileSubscribed(5000L)
                        // Each state starts as Loading until the loader emits.
                        val state = MutableStateFlow<Result<*>>(Loading)
                        // loading starts only while the state has subscribers
                        val trigger = ParamsHolder(state.subscriptionCount, started)
                        val monitor = repository.featureLoader.load(trigger, initialValue)
                        // Loader errors are turned into a Failure in the state instead of
                        // cancelling the collection in the repository scope.
                        launchIn(monitor.catch { emit(Failure(it)) }, scope, state)
                        // Each emit builds new state flows and starts new loaders, so downstream
                        // receives a fresh map every time.
                        put(quizId, state.asStateFlow())
                    }
                }
                (delegate as FlowCollector<Any?>).emit(resultMap)
            }
            22 -> {
                val config = value as Preferences
                // The key may be absent, in which case ConfigValue is built from null.
                val data = config[ConfigKeys.current]
                val configValue = ConfigValue(data)
                (delegate as FlowCollector<Any?>).emit(configValue)
            }
            else -> {
                // Maps an account result to its uid.
                val data = value as Result<*>
                val session = owner as UserFlowSession
                val downstream = delegate as FlowCollector<Any?>
                // The tracker is given the account state even when it is missing.
                session.tracker.identify(data.dataOrNull() as ProviderState?)
                val account = data.dataOrNull() as ProviderState?
                Logger.debug("userflow uid: " + account?.uid, "")
                val uid = (data.dataOrNull() as ProviderState?)?.uid
                // A result without a provider state or uid emits nothing, so downstream only ever
                // sees non-null uids.
                if (uid == null) {
                    return
                }
                downstream.emit(uid)
            }
        }
    }
}
