package app.ui.statistics

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvovik.testapp.R

/**
 * Opens the quiz screen from the quiz history; [args] holds the extras by name
 * ("extra_quiz_result").
 */
class QuizResultDirections : NavDirections {
    val args = HashMap<String, Any?>()

    override val actionId: Int
        get() = R.id.quizActivity

    override val arguments: Bundle
        get() = Bundle().apply {
            for ((key, value) in args) putParcelable(key, value as Parcelable?)
        }
}
