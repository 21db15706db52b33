package app.firebase.decode

import Kc.C_2
import errors.FlowErrorAction
import generation.QuizGenerationStep

suspend fun QuizManager.quizGeneration(
    scope: C_2,
    key: String,
    locale: String,
    questions: List<*>,
    options: List<*>,
) {
    // The currently stored selection is read once up front; null is treated as an empty id.
    val stored = Nc.v_2.p(quizSource.store.selectedIdFlow()) as String?
    val storedId = stored ?: ""
    Nc.v_2.t(Nc.B_2(quizSource.store.selectedIdFlow(), StoredIdAction(storedId, this, null), 3), scope)
    // Entries are narrowed to the given key before the latest-result stage, which restarts
    // generation on each new emission.
    val entries = Nc.B_2(KeyedEntriesFlow(quizSource.store.entriesFlow(), key, 0), EntriesAction(this, null), 3)
    val latest = Nc.v_2.w(
        EntriesResultFlow(entries, 0),
        QuizGenerationStep(this, key, locale, questions, options, null),
    )
    val results = Nc.B_2(latest, GenerationResultAction(this, scope, null), 3)
    // Errors from the whole chain are caught by the error action so a failure does not cancel the
    // scope.
    Nc.v_2.t(Nc.y_2(results, FlowErrorAction(3, null, 3)), scope)
}
