package injection

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.di.ActivityComponentImpl
import com.zalvovik.testapp.ui.other.VideoPlayerActivity

/** Injects the activity's fields once, when its context is available, as Hilt's generated base does. */
class InjectionListener(
    private val activity: VideoPlayerActivity,
    private val kind: Int
) : OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as ActivityComponentImpl).inject(activity)
        }
    }
}
