package app.firebase.decode

import android.content.Intent
import android.os.Parcelable
import app.billing3.DataSource
import app.config4.ClientClassConfig
import app.main.tasks.CombinedViewModel
import app.result.Result
import app.result.Success
import app.result.dataOrNull
import com.zalvovik.testapp.ui.quiz.QuizActivity
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

// The steps of QuizManager.quizGeneration: the home's store (the class config), the feature's
// client setup, and the launch of the generated quiz.

/** The home's quiz store: the chosen class and its quiz features' client setups (the class config). */
val CombinedViewModel.store: DataSource get() = dataRepository

/** The chosen class's id, null until its config is read. */
fun DataSource.selectedIdFlow(): Flow<String?> =
    cacheState().map { ((it as Result<*>?).dataOrNull() as ClientClassConfig?)?.classId }

/** The class's quiz feature client setups by feature id. */
fun DataSource.entriesFlow(): Flow<Any?> = resultFlow() as Flow<Any?>

/** The entry of [key] in each map [entries] emits (null when it has none). */
class KeyedEntriesFlow(private val entries: Flow<Any?>, private val key: String, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        entries.collect { collector.emit((it as Map<*, *>?)?.get(key)) }
    }
}

/** Each client setup as a Success; a feature with none gets the default setup. */
class EntriesResultFlow(private val entries: Flow<Any?>, private val kind: Int) : Flow<Result<*>> {
    override suspend fun collect(collector: FlowCollector<Result<*>>) {
        entries.collect { collector.emit(Success(it as QuizFeatureClientSetup? ?: QuizFeatureClientSetup())) }
    }
}

/** Opens a generated quiz in the quiz screen from the home's screen, and ends the generation, which clears the loading card. */
class QuizLauncher(private val scope: CoroutineScope, private val manager: QuizManager) : suspend (Result<*>) -> Unit {
    override suspend fun invoke(result: Result<*>) {
        if (result !is Success) return
        withContext(Dispatchers.Main) {
            manager.context.startActivity(
                Intent(manager.context, QuizActivity::class.java).putExtra("extra_quiz", result.value as Parcelable)
            )
            manager.cancel("quiz started")
        }
    }
}
