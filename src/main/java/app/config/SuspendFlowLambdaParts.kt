// The case bodies of SuspendFlowLambda (app config, dashboard, promo code, purchases, results, timer and
// user flows) as the decompiler merged them; no caller in the tree reaches them (the one lambda built,
// case 5 in GetFeatureFlowsUseCase.buildFlowFor, is in a method nobody calls); kept out of the build.
package app.config

import account.PromoCodeUseCase
import account.PurchasesUseCase
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import auth.AuthRepository
import configdata.ConfigFilterStep
import configdata.ConfigMapStep
import content.ItemCombineStep
import content.PairCombineStep
import content.ProjectedFlow
import content.QuizRepository
import content.QuizTransform
import dashboard.CountStep
import dashboard.DashboardFlows
import dashboard.DateCountStep
import dashboard.DateFilterStep
import dashboard.SummaryStep
import firestore.FirestoreFlows
import flowutil.FlowGating
import gating.ShareFailureHandler
import gating.SubscriptionGate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import listening.FlowMode
import loaders.CachingFlowLoader
import loaders.FlowLoader
import app.logging.Logger
import lookup.QuizLookup
import lookup.TimerSettings
import model.FlowParams
import model.Quiz
import promomapping.PromoCodeMapStep
import queries.QuizQueries
import questions.GetQuizQuestionsUseCase
import questions.ProgressMapStep
import questions.QuestionsCombineStep
import questions.QuestionsFilter
import app.questions.QuestionsRepository
import questions.ReviewMapStep
import results.ForwardingCollector
import results.ResultsMapStep
import results.ResultsStore
import resultsflow.ResultsTransform
import sharing.SharedFlows
import steps.TimerCombineStep
import timer.TimerState
import timers.TimerFlows
import userdata.PurchasesMapStep
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch

/**
 * Flow body shared by several call sites: [caseIndex] selects the body that [invoke] runs for
 * each incoming value, with [receiver] and [extra] as the values that body works on.
 */
@OptIn(ExperimentalCoroutinesApi::class)
private class SuspendFlowLambdaParts(
    val receiver: Any?,
    val extra: Any?,
    val caseIndex: Int
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /**
     * Arguments change places here: the gate becomes receiver and the source becomes extra, with
     * caseIndex fixed at 1. This matches case 1, which reads extra as AppConfigSource and receiver
     * as SubscriptionGate.
     */
    constructor(source: AppConfigSource, gate: SubscriptionGate) : this(gate, source, 1)

    /**
     * Each case casts receiver, extra and the incoming value to the types it expects, so a
     * caseIndex paired with the wrong objects fails with ClassCastException. Cases reading a
     * Throwable log and emit a Failure; the others switch to an inner flow through emitAll.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, result: Any?) {
        when (caseIndex) {
            // Tag is the source's logTag, or empty when null. The throwable is wrapped in a new
            // Exception, which keeps it as the cause.
            0 -> {
                val throwable = result as Throwable
                val tag = (extra as AppConfigSource).logTag as String?
                Logger.error(tag ?: "", throwable)
                collector.emit(Failure(Exception(throwable)))
            }
            // For each locale id, the localized "config/app" document flow is shared through the
            // gate. onEach runs the filter step on each value and passes it on unchanged.
            // mapLatest then maps the value and cancels work on an older document when a newer one
            // arrives.
            1 -> {
                val localeId = result as String
                val repository = (extra as AppConfigSource).repository
                val gate = receiver as SubscriptionGate
                val configFlow = SharedFlows.share(
                    FirestoreFlows.localizedDocumentFlow(repository.store.document("config/app"), "getAppConfigFlow", localeId),
                    gate
                )
                val filtered = configFlow.onEach(ConfigFilterStep(2, null))
                collector.emitAll(filtered.mapLatest(ConfigMapStep(null, repository)))
            }
            // Cases 2, 3 and 4 follow one pattern and differ only in the tag: the LoggingSource's
            // tag, or the runtime class name of the ContentSource or ItemSource.
            2 -> {
                val throwable = result as Throwable
                val tag = (extra as LoggingSource).tag
                Logger.error(tag ?: "", throwable)
                collector.emit(Failure(Exception(throwable)))
            }
            3 -> {
                val throwable = result as Throwable
                val name = (extra as ContentSource)::class.simpleName
                Logger.error(name ?: "", throwable)
                collector.emit(Failure(Exception(throwable)))
            }
            4 -> {
                val throwable = result as Throwable
                val name = (extra as ItemSource)::class.simpleName
                Logger.error(name ?: "", throwable)
                collector.emit(Failure(Exception(throwable)))
            }
            // Only Idle starts the live combination of the repository status, with consecutive
            // duplicates dropped, and the progress updates for the quiz id in extra. Any other
            // state is wrapped in ValueFlow and emitted instead.
            5 -> {
                val state = result as Result<*>
                val flow: Flow<*> = if (state is Idle) {
                    val repository = receiver as QuizRepository
                    val statusFlow = repository.status.flow.distinctUntilChanged()
                    val projected = ProjectedFlow(statusFlow, 8)
                    val progressUpdates = repository.progress.updates
                    val quizId = extra as String
                    combine(projected, progressUpdates, ItemCombineStep(repository, quizId, null, 0))
                } else {
                    ValueFlow(state, 2)
                }
                collector.emitAll(flow)
            }
            // The message is "<name>:<quiz id>". For example, name "quizzes" and quiz "q1" give
            // "quizzes:q1", and a null name gives ":q1".
            6 -> {
                val throwable = result as Throwable
                val repository = receiver as QuizRepository
                val name = repository.name
                val message = "${name ?: ""}:${extra as String}"
                Logger.error(message, throwable)
                collector.emit(Failure(Exception(throwable)))
            }
            // The filter is matched by ordinal, so reordering its constants changes which branch
            // runs: 0 loads plain questions, 1 adds progress and 2 adds review data. Any other
            // ordinal throws NoWhenBranchMatchedException.
            7 -> {
                val filter = result as QuestionsFilter
                val useCase = receiver as GetQuizQuestionsUseCase
                Logger.debug("questionsFilter changed to $filter", "GetQuizQuestionsUseCase")
                val quiz = extra as Quiz
                val flow: Flow<*> = when (filter.ordinal) {
                    0 -> useCase.questionsFlow(quiz)
                    1 -> {
                        val flows = useCase.progressFlows
                        val quizId = quiz.id
                        // Progress flows are cached per quiz id. A miss builds a state flow that
                        // starts at Loading and is launched into the use case's scope; later
                        // filters for the same quiz reuse it.
                        var cached = flows[quizId]
                        if (cached == null) {
                            val state = MutableStateFlow<Any?>(Loading)
                            val gate = SubscriptionGate(state.subscriptionCount, useCase.sharingStarted)
                            // The progress flow is wrapped in whileObserved here and again before
                            // combine, both times with the same gate.
                            val progress = FlowGating.whileObserved(
                                QuizQueries.observe(useCase.repository.store, quiz.id).transformLatest(QuizTransform(3, null, 2)),
                                gate
                            ).mapLatest(ProgressMapStep(2, null))
                            val questions = FlowGating.whileObserved(useCase.questionsFlow(quiz), gate)
                            val gatedProgress = FlowGating.whileObserved(progress, gate)
                            val combined = combine(questions, gatedProgress, QuestionsCombineStep(null, useCase, quiz, 1))
                            // catch sits before the launch, so an upstream exception reaches
                            // ShareFailureHandler inside the launched collection instead of
                            // escaping from it.
                            FlowGating.launchInto(combined.catch(ShareFailureHandler(3, null, 0)), useCase.scope, state)
                            cached = state.asStateFlow()
                            flows[quizId] = cached
                        }
                        cached as Flow<*>
                    }
                    // Same building steps as the progress branch, but with the reviewFlows cache,
                    // ReviewMapStep and a different final argument to QuestionsCombineStep.
                    2 -> {
                        val flows = useCase.reviewFlows
                        val quizId = quiz.id
                        var cached = flows[quizId]
                        if (cached == null) {
                            val state = MutableStateFlow<Any?>(Loading)
                            val gate = SubscriptionGate(state.subscriptionCount, useCase.sharingStarted)
                            val review = FlowGating.whileObserved(
                                QuizQueries.observe(useCase.repository.store, quiz.id).transformLatest(QuizTransform(3, null, 1)),
                                gate
                            ).mapLatest(ReviewMapStep(2, null))
                            val questions = FlowGating.whileObserved(useCase.questionsFlow(quiz), gate)
                            val gatedReview = FlowGating.whileObserved(review, gate)
                            val combined = combine(questions, gatedReview, QuestionsCombineStep(null, useCase, quiz, 0))
                            FlowGating.launchInto(combined.catch(ShareFailureHandler(3, null, 0)), useCase.scope, state)
                            cached = state.asStateFlow()
                            flows[quizId] = cached
                        }
                        cached as Flow<*>
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                collector.emitAll(flow)
            }
            // The date is the value's toString(), so a null value gives the string "null". Two
            // pipelines read the same dashboard source, one filtering by date and summarising, the
            // other counting by date. combine pairs their latest results once both have emitted.
            8 -> {
                val date = result.toString()
                val dashboard = receiver as DashboardFlows
                val gate = extra as SubscriptionGate
                val summaries = FlowGating.whileObserved(
                    FlowGating.whileObserved(dashboard.source, gate).mapLatest(DateFilterStep(null, date, dashboard)),
                    gate
                ).mapLatest(SummaryStep(null, dashboard))
                val counts = FlowGating.whileObserved(
                    FlowGating.whileObserved(dashboard.source, gate).mapLatest(DateCountStep(null, date, dashboard)),
                    gate
                ).mapLatest(CountStep(null, dashboard))
                val gatedSummaries = FlowGating.whileObserved(summaries, gate)
                val gatedCounts = FlowGating.whileObserved(counts, gate)
                collector.emitAll(combine(gatedSummaries, gatedCounts, PairCombineStep(3, null, 2)))
            }
            // The incoming value is not read. The path comes from extra; for example, id "SPRING"
            // gives "promoCodes/SPRING", read as a buffered document flow in PROMO_CODES mode.
            9 -> {
                val repository = (receiver as PromoCodeUseCase).promoCodes
                val promoCodeId = extra as String
                val path = "promoCodes/$promoCodeId"
                val documentFlow = FirestoreFlows.bufferedDocumentFlow(
                    repository.store.document(path),
                    "getPromoCodeFlow",
                    FlowMode.PROMO_CODES
                )
                collector.emitAll(ProjectedFlow(documentFlow, 9).mapLatest(PromoCodeMapStep(null, repository)))
            }
            // A Success carries the uid, and purchases are read from "users/<uid>/purchases" with
            // the uid in the listener description. The other three states pass through, and any
            // other Result type throws.
            10 -> when (val state = result as Result<*>) {
                is Success<*> -> {
                    val uid = state.value as String
                    val repository = (receiver as PurchasesUseCase).userData
                    val gate = extra as SubscriptionGate
                    val path = "users/$uid/purchases"
                    val purchases = FlowGating.whileObserved(
                        FirestoreFlows.collectionFlow(repository.store.collection(path), "getPurchasesFlow:$uid"),
                        gate
                    ).mapLatest(PurchasesMapStep(null, repository, uid))
                    collector.emitAll(purchases)
                }
                is Failure -> collector.emit(Failure(state.error))
                Loading -> collector.emit(Loading)
                Idle -> collector.emit(Idle)
                else -> throw NoWhenBranchMatchedException()
            }
            // A Success passes only when the predicate accepts its value, and Loading always
            // passes. Idle, Failure and rejected Successes all switch to the flow in extra.
            11 -> {
                val state = result as Result<*>
                @Suppress("UNCHECKED_CAST")
                val predicate = receiver as (Any?) -> Boolean
                when {
                    state is Success<*> && predicate(state.value) -> collector.emit(state)
                    state == Loading -> collector.emit(state)
                    else -> collector.emitAll(extra as Flow<*>)
                }
            }
            // Results flows are cached per key. On a miss, the gate gets a WhileSubscribed policy
            // with a 5000 ms stop timeout, and the mapped updates are launched into the store's
            // scope, with failures going to the catch handler. Later requests for the key reuse
            // the state flow.
            12 -> {
                val key = result as String
                val store = receiver as ResultsStore
                val flows = store.flowsByKey
                var flow = flows[key]
                if (flow == null) {
                    val started = SharingStarted.WhileSubscribed(5000L)
                    val state = MutableStateFlow<Any?>(Loading)
                    val gate = SubscriptionGate(state.subscriptionCount, started)
                    val updates = FlowGating.whileObserved(store.updates, gate)
                    val questions = extra as QuestionsRepository
                    val transformed = updates.transformLatest(ResultsTransform(null, key, store, gate, questions, 5))
                    val mapped = transformed.onEach(ResultsMapStep(2, null))
                    FlowGating.launchInto(mapped.catch(ShareFailureHandler(3, null, 1)), store.scope, state)
                    flow = state.asStateFlow()
                    flows[key] = flow
                }
                collector.emitAll(flow as Flow<*>)
            }
            // receiver is the quiz id, looked up in the loaded quiz map.
            13 -> when (val state = result as Result<*>) {
                is Success<*> -> {
                    val quizzes = state.value as Map<*, *>
                    val quizId = receiver as String
                    val quiz = quizzes[quizId] as Quiz?
                    val lookup = extra as QuizLookup
                    // Follows the linked quiz when one is set, else loads the quiz by its id.
                    val linkedFlow = quiz?.linkedId?.takeIf { it.isNotEmpty() }?.let { lookup.flowByLink(it) }
                    // A missing quiz, or a null or empty linkedId, makes the lookup load the quiz
                    // from its API by id, through FallbackTransform.
                    val flow = linkedFlow
                        ?: lookup.api.quizFlow(quizId).transformLatest(FallbackTransform(null, lookup, 20))
                    collector.emitAll(flow)
                }
                is Failure -> collector.emit(Failure(state.error))
                Loading -> collector.emit(Loading)
                Idle -> collector.emit(Idle)
                else -> throw NoWhenBranchMatchedException()
            }
            // Logger.log receives an empty array for every value. True yields ValueFlow(0L, 2).
            // False combines the elapsed flow with the converted timer settings changes, with
            // consecutive duplicates dropped.
            14 -> {
                val running = result as Boolean
                Logger.log(arrayOf<Any>())
                val flow: Flow<*> = if (running) {
                    ValueFlow(0L, 2)
                } else {
                    val elapsed = (receiver as TimerState).elapsed
                    val combined = TimerFlows.build((extra as TimerSettings).store.changes(), null, null, 7)
                    val converted = ConvertedFlow(combined, 8).distinctUntilChanged()
                    combine(elapsed, converted, TimerCombineStep(3, null, 2))
                }
                collector.emitAll(flow)
            }
            // Delegates to the loader, passing extra through unchanged as the second argument.
            15 -> {
                val params = result as FlowParams
                collector.emitAll((receiver as FlowLoader).flowFor(params, extra))
            }
            // Flows are cached under the loader's cacheKey, so the trace and createFlow run once
            // per cache miss. Repeated params with the same key reuse the flow.
            16 -> {
                val params = result as FlowParams
                val loader = receiver as CachingFlowLoader
                val flows = loader.flows
                val key = loader.cacheKey(params)
                var flow = flows[key]
                if (flow == null) {
                    FirestoreFlows.trace(loader.logger, "generateFlow called for ${loader.name()} for params $params")
                    flow = loader.createFlow(extra as SubscriptionGate, params)
                    flows[key] = flow
                }
                collector.emitAll(flow as Flow<*>)
            }
            else -> {
                // Every caseIndex not listed above lands here, including negative ones and
                // anything above 16. The uid names the document "users/<uid>", listened to under
                // "auth-getUserFlow-<uid>".
                val uid = result as String
                Logger.debug("about to trigger user flow for $uid", "")
                val users = (extra as AuthRepository).users
                val userFlow = FirestoreFlows.documentFlow(users.store.document("users/$uid"), "auth-getUserFlow-$uid")
                // Each user document passes through ForwardingCollector on its way to the collector.
                collector.emitAll(object : Flow<Any?> {
                    override suspend fun collect(collector: FlowCollector<Any?>) {
                        // userFlow is collected again each time this wrapper is collected, with
                        // the downstream collector wrapped in a new ForwardingCollector.
                        userFlow.collect(ForwardingCollector(collector, 11))
                    }
                })
            }
        }
    }
}
