/*
 * Wires a QuizManager's quiz generation into flows launched in the given scope. It sets up a
 * watcher on the selected id, then a pipeline that runs keyed store entries through generation to
 * recommendations. The function returns once the first selected id is read and both collectors are
 * launched, not when they finish.
 */
package app.firebase.decode

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import errors.FlowErrorAction
import generation.QuizGenerationStep
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.catch

suspend fun QuizManager.quizGeneration(
    scope: CoroutineScope,
    key: String,
    locale: String,
    questions: List<*>,
    options: List<*>,
) {
    // first() suspends until the selected-id flow emits once; a null id becomes an empty string,
    // which ClassIdCheckLambda receives as its starting value.
    val stored = quizSource.store.selectedIdFlow().first() as String?
    val storedId = stored ?: ""
    quizSource.store.selectedIdFlow().onEach(ClassIdCheckLambda(storedId, this, null) as suspend (String?) -> Unit).launchIn(scope)
    val entries = KeyedEntriesFlow(quizSource.store.entriesFlow(), key, 0).onEach(QuizClientSetupEffect(this, null) as suspend (Any?) -> Unit)
    // transformLatest cancels a running QuizGenerationStep when a newer entries result arrives, so
    // only the latest emission completes generation.
    val latest = EntriesResultFlow(entries, 0).transformLatest(QuizGenerationStep(this, key, locale, questions, options, null))
    val results = latest.onEach(RecommendationsCollector(this, scope))
    // Upstream exceptions end this collection and go to FlowErrorAction instead of propagating to
    // the scope or the caller.
    results.catch(FlowErrorAction(3, null, 3)).launchIn(scope)
}

/**
 * Launch block that runs quiz generation for the manager in the launched scope.
 */
class QuizGenerationCoroutine(
    private val manager: QuizManager,
    private val key: String,
    private val locale: String,
    private val questions: List<*>,
    private val options: List<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.quizGeneration(scope, key, locale, questions, options)
    }
}
