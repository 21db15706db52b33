package quiz

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.config4.ClientClassConfig
import app.firebase.decode.QuizManager
import app.result.Result
import app.result.dataOrNull
import app.settings.readValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * What the home quiz section derives from the class config state. Only kind 0 is used: the date of
 * the last daily fail quiz, empty until the config is read.
 */
class DerivedProgress(private val progress: State<*>, private val kind: Int) : () -> String {
    override fun invoke(): String {
        val config = (progress.value as Result<*>?).dataOrNull() as ClientClassConfig? ?: return ""
        return config.values.readValue("last_daily_fail_quiz_date", "")
    }
}

/**
 * Runs while the home quiz section is shown: a quiz being generated for one class is cancelled
 * once another class is chosen.
 */
class QuizEventHandler(private val manager: QuizManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var expectedId: String? = null
        snapshotFlow { ((manager.clientClassConfigState.value as Result<*>?).dataOrNull() as ClientClassConfig?)?.classId }
            .distinctUntilChanged()
            .collect { classId ->
                if (expectedId != null && classId != expectedId) manager.cancel("class id changed")
                expectedId = classId
            }
    }
}
