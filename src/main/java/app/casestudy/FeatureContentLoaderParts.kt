// Modes of FeatureContentLoader (0, 1, 3-6, with their constructors and the debounce helpers) that no caller constructs; moved here verbatim, kept out of the build.
package app.casestudy

import app.content.DefaultContentLoader
import app.content.FlowValueMapper
import app.course.ContentCombineTransform
import app.course.CourseContentProvider
import app.course.CourseTopicsFilter
import app.debug.DebugLog
import app.feature.AccessState
import app.config4.Feature
import app.feature.FeatureType
import app.flows.SingleValueFlow
import app.hazard.JalleRoMapper
import app.hazard.JalleRoProvider
import app.loading.ContentLoader
import app.progress.ContentKeyAction
import app.progress.TopicProgress
import app.progress.TopicProgressSource
import app.query.ContentQuery
import app.request.ContentRequest
import app.result.AuthException
import app.result.AuthErrorCode
import app.result.*
import app.stores.CaseStudyProgressStore
import app.quiz.progress.CaseStudyTopicsStore
import app.stores.FlowArrayCombiner
import app.stores.SignCategoriesStore
import app.stores.SignsStore
import app.transform.CourseContentTransform
import app.transform.KeyedResultCollector
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

/**
 * Suspend block shared by the feature content flows; [mode] selects which block runs.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
class FeatureContentLoaderParts private constructor(
    private val mode: Int,
    private val featureId: String?,
    private val source: Any?,
    private val context: Any?,
    private val extra: Any?,
) : suspend (Any?, Any?) -> Unit {

    /**
     * Builds mode 6, which loads one key's content through loader on dispatcher; the loader is
     * stored as source, the dispatcher as context, and the key as extra.
     */
    constructor(
        loader: DefaultContentLoader,
        dispatcher: CoroutineDispatcher,
        featureId: String?,
        key: String?,
    ) : this(6, featureId, loader, dispatcher, key)

    /**
     * Builds mode 4, the debounce, with the per-value timeout selector in context and the upstream
     * flow in extra.
     */
    constructor(
        timeoutMillis: (Any?) -> Long,
        upstream: Flow<Any?>,
    ) : this(4, null, null, timeoutMillis, upstream)

    /**
     * The meaning of first and second depends on the mode: collector and upstream value in the
     * content modes, scope and downstream collector in mode 4.
     */
    override suspend fun invoke(first: Any?, second: Any?) {
        // Any mode other than 0, 1, 3, 4 and 5 falls to the last branch and loads one key's
        // content.
        when (mode) {
            0 -> {
                val collector = first as FlowCollector<Any?>
                // Only a Success carries a feature; a Failure is re-wrapped with the same error,
                // and Loading and Idle are passed on as they are.
                when (val state = second as Result<*>) {
                    is Success -> {
                        val feature = state.value as Feature
                        // A feature of another type fails the flow with a validation error instead
                        // of yielding empty content.
                        if (feature.type != FeatureType.CaseStudies) {
                            throw AuthException(
                                "Expected $featureId to be FeatureType.CaseStudies",
                                AuthErrorCode.VALIDATION_ERROR,
                            )
                        }
                        // A feature with no contents yields SingleValueFlow over Idle, and no
                        // store is read.
                        val content: Flow<Any?> = if (feature.contents.isEmpty()) {
                            SingleValueFlow(Idle, 2)
                        } else {
                            val provider = source as FeatureContentProvider
                            provider.logger.debug("About to create case study topics list for ${feature.title}")
                            val topics = (provider.mainStore as CaseStudyTopicsStore).topics
                            val dispatcher = context as CoroutineDispatcher
                            // Topics are read on the dispatcher and narrowed to the feature inside
                            // mapLatest, so a new topics list cancels filtering of the previous
                            // one.
                            val filteredTopics = topics.flowOn(dispatcher)
                                .mapLatest(CaseStudyTopicsFilter(feature))
                                .flowOn(dispatcher)
                            val progress = (provider.extraStore as CaseStudyProgressStore).progress.flowOn(dispatcher)
                            // combine waits until both the filtered topics and the progress have
                            // emitted once, then emits on every change of either, pairing the
                            // latest of each.
                            combine(filteredTopics, progress, CaseStudyTopicsCombiner(extra as AccessState, 0))
                        }
                        collector.emitAll(content)
                    }
                    is Failure -> collector.emit(Failure(state.error))
                    // Loading and Idle pass through unchanged, so the collector sees the feature's
                    // loading state before any content.
                    Loading -> collector.emit(Loading)
                    Idle -> collector.emit(Idle)
                }
            }
            1 -> {
                val collector = first as FlowCollector<Any?>
                when (val state = second as Result<*>) {
                    is Success -> {
                        val feature = state.value as Feature
                        if (feature.type != FeatureType.Course) {
                            throw AuthException(
                                "Expected $featureId to be FeatureType.Course",
                                AuthErrorCode.VALIDATION_ERROR,
                            )
                        }
                        val content: Flow<Any?> = if (feature.contents.isEmpty()) {
                            // As in mode 0, a course feature without contents gives Idle instead
                            // of reading the course and progress stores.
                            SingleValueFlow(Idle, 2)
                        } else {
                            val provider = source as CourseContentProvider
                            val dispatcher = context as CoroutineDispatcher
                            val filteredTopics = provider.courseStore.data.flowOn(dispatcher)
                                .mapLatest(CourseTopicsFilter(feature))
                                .flowOn(dispatcher)
                            val progress = provider.progressStore.data.flowOn(dispatcher)
                            // The combined course data then goes through CourseContentTransform in
                            // transformLatest, so a new combination cancels the work still running
                            // for the previous one.
                            combine(filteredTopics, progress, ContentCombineTransform(provider, feature))
                                .flowOn(dispatcher)
                                .transformLatest<Any?, Any?>(
                                    CourseContentTransform(
                                        source as CourseContentProvider,
                                        dispatcher,
                                        feature,
                                        featureId,
                                        extra as AccessState,
                                    )
                                )
                        }
                        collector.emitAll(content)
                    }
                    is Failure -> collector.emit(Failure(state.error))
                    Loading -> collector.emit(Loading)
                    Idle -> collector.emit(Idle)
                }
            }
            3 -> {
                val collector = first as FlowCollector<Any?>
                when (val state = second as Result<*>) {
                    is Success -> {
                        val feature = state.value as Feature
                        if (feature.type != FeatureType.Signs) {
                            throw AuthException(
                                "Expected $featureId to be FeatureType.Signs",
                                AuthErrorCode.VALIDATION_ERROR,
                            )
                        }
                        val content: Flow<Any?> = if (feature.contents.isEmpty()) {
                            SingleValueFlow(Idle, 2)
                        } else {
                            val provider = source as FeatureContentProvider
                            provider.logger.debug("About to create signs content for ${feature.title}")
                            val categories = (provider.extraStore as SignCategoriesStore).categories
                            val dispatcher = context as CoroutineDispatcher
                            val categoriesFlow = categories.flowOn(dispatcher)
                            val signsFlow = (provider.mainStore as SignsStore).signs.flowOn(dispatcher)
                            // Categories come first in combine and signs second, and both must
                            // emit once before any content appears.
                            combine(categoriesFlow, signsFlow, ContentCombineTransform(feature, extra as AccessState))
                        }
                        collector.emitAll(content)
                    }
                    is Failure -> collector.emit(Failure(state.error))
                    Loading -> collector.emit(Loading)
                    Idle -> collector.emit(Idle)
                }
            }
            4 -> {
                // Debounces the upstream flow; the timeout is chosen per value.
                val scope = first as CoroutineScope
                val downstream = second as FlowCollector<Any?>
                val timeoutSelector = context as (Any?) -> Long
                val upstream = extra as Flow<Any?>
                // Values cross a channel produced in scope; null is replaced by NULL_VALUE, so a
                // null lastValue can mean that no value is pending.
                val values = scope.produce<Any> {
                    upstream.collect { value -> send(value ?: NULL_VALUE) }
                }
                // lastValue is null when nothing is pending, a value or NULL_VALUE while one
                // waits, and DONE once the channel has closed.
                var lastValue: Any? = null
                while (lastValue !== DONE) {
                    var timeoutMillis = 0L
                    if (lastValue != null) {
                        // The timeout is chosen for the pending value; a negative one throws, and
                        // zero emits the value at once with no waiting.
                        timeoutMillis = timeoutSelector(unbox(lastValue))
                        if (timeoutMillis < 0L) {
                            throw IllegalArgumentException("Debounce timeout should not be negative")
                        }
                        if (timeoutMillis == 0L) {
                            downstream.emit(unbox(lastValue))
                            lastValue = null
                        }
                    }
                    select<Unit> {
                        // With a value pending, the select races its timeout against the next
                        // value: a new value replaces the pending one and restarts the wait. E.g.
                        // with 300 ms for every value and values at 0 and 100 ms, only the second
                        // is emitted, at about 400 ms.
                        if (lastValue != null) {
                            onTimeout(timeoutMillis) {
                                downstream.emit(unbox(lastValue))
                                lastValue = null
                            }
                        }
                        // A closed channel with a cause rethrows it; a normal close first flushes
                        // any pending value, then sets DONE to end the loop.
                        values.onReceiveCatching { result ->
                            result
                                .onSuccess { lastValue = it }
                                .onFailure { cause ->
                                    cause?.let { throw it }
                                    if (lastValue != null) {
                                        downstream.emit(unbox(lastValue))
                                    }
                                    lastValue = DONE
                                }
                        }
                    }
                }
            }
            5 -> {
                val collector = first as FlowCollector<Any?>
                val progressByKey = second as Map<String, TopicProgress>
                // An empty progress map gives Idle instead of an empty combination.
                val content: Flow<Any?> = if (progressByKey.keys.isEmpty()) {
                    SingleValueFlow(Idle, 2)
                } else {
                    DebugLog.d(progressByKey.toString())
                    val flows = ArrayList<Flow<Any?>>()
                    // Each key gets its own flow: the shared progress flow mapped with that key's
                    // TopicProgress, then switched through transformLatest to a
                    // FeatureContentLoader built for that key.
                    for ((key, value) in progressByKey) {
                        val progress = (source as TopicProgressSource).progress
                        val dispatcher = context as CoroutineDispatcher
                        val progressFlow = progress.flowOn(dispatcher)
                        flows.add(
                            FlowValueMapper(11, progressFlow, value).transformLatest<Any?, Any?>(
                                FeatureContentLoader(extra as DefaultContentLoader, dispatcher, featureId, key)
                            )
                        )
                    }
                    // The per-key flows are combined in the order the map iterates them.
                    FlowArrayCombiner(flows.toList().toTypedArray(), 3)
                }
                collector.emitAll(content)
            }
            else -> {
                val collector = first as FlowCollector<Any?>
                val query = second as ContentQuery
                val key = extra as String?
                val request = ContentRequest(featureId, key, query)
                val loader: ContentLoader = source as DefaultContentLoader
                val dispatcher = context as CoroutineDispatcher
                val content = loader.load(dispatcher, request).flowOn(dispatcher)
                // Each loaded result passes through ContentKeyAction for the key before a
                // KeyedResultCollector of kind 6 forwards it to the outer collector.
                content.onEach(ContentKeyAction(key)).collect(KeyedResultCollector(collector, key, 6))
            }
        }
    }

    /**
     * DONE and NULL_VALUE are fresh objects compared by identity, so no upstream value can be
     * mistaken for either of them.
     */
    private companion object {
        // Marks that the upstream channel was closed.
        val DONE = Any()

        // Stands in for null values sent through the channel.
        val NULL_VALUE = Any()

        /**
         * Restores null for NULL_VALUE; every other value passes through as it is.
         */
        fun unbox(value: Any?): Any? = if (value === NULL_VALUE) null else value
    }
}
