package listeners

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.di.ActivityComponentImpl
import com.zalvovik.testapp.ui.quiz.QuizActivity

/**
 * Injects the quiz activity once a context is available (inside super.onCreate), as Hilt's
 * generated base does; kind only names the listener.
 */
class QuizActivityContextListener(
    private val activity: QuizActivity,
    private val kind: Int
) : OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        if (!activity.isInjected) {
            activity.isInjected = true
            (activity.generatedComponent() as ActivityComponentImpl).inject(activity)
        }
    }
}
