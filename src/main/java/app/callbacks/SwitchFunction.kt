/*
 * Runs a one-argument callback whose behaviour is picked by an integer kind fixed at construction,
 * casting the captured object and the argument to the types that kind expects. Kind 0 reads a
 * stored fail date from a config map. When that date equals the day before the worker's cutoff
 * date, it posts a low-importance reminder that opens the splash screen. Kind 19 shows a video
 * player dialog for a non-empty URL unless one is already open. Kind 24 starts a result loader in
 * the fragment's lifecycle scope, and any other kind throws IllegalArgumentException.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.callbacks

import android.app.PendingIntent
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.config4.ClientClassConfig
import app.logging.Logger
import com.zalvovik.testapp.notifications.NotificationWorker
import com.zalvovik.testapp.ui.splash.SplashActivity
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import raldarel.RaldaRelQuizBuilder
import androidx.lifecycle.lifecycleScope
import com.zalvovik.testapp.ui.statistics.QuizResultsFragment
import kotlinx.coroutines.launch
import app.shop.ShopUtils
import app.progress2.QuizResult
import app.progress.QuizResultsQuizResultLoader

/** Single-argument callback whose behaviour is selected by [kind]. */
class SwitchFunction(
    val captured: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * A mismatched argument or captured object fails with ClassCastException from the casts rather
     * than returning a value.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val clientClassConfig = p1 as ClientClassConfig
                clientClassConfig.toString()
                Logger.debug(*emptyArray<Any>())
                val worker = captured as NotificationWorker
                // A missing or null entry becomes an empty string, which takes the branch that
                // posts nothing; a non-String value fails the cast.
                val failDate = (clientClassConfig.values["first_daily_fail_quiz_date"] ?: "") as String
                if (failDate.length == 0) {
                    Logger.verbose(*emptyArray<Any>())
                } else {
                    val today = RaldaRelQuizBuilder.computeCutoff(worker.raldaRelQuizBuilder)
                    // The check is an exact string match against the toString form of the cutoff
                    // date minus one day, so the stored value must be written in that same text
                    // form.
                    val comparedDate = today.minus(1, DateTimeUnit.DAY).toString()
                    Logger.verbose(*emptyArray<Any>())
                    if (failDate != comparedDate) {
                        Logger.verbose()
                    } else {
                        Logger.verbose()
                        // Posts the "failed_yesterday" reminder that opens the splash screen.
                        val context = worker.applicationContext
                        val intent = Intent(context, SplashActivity::class.java)
                        intent.flags = 268468224
                        intent.putExtra("notification_type", "failed_yesterday")
                        val pendingIntent = PendingIntent.getActivity(context, 0, intent, 201326592)
                        // The channel "failed_yesterday" must exist on API 26+, or the notification is
                        // not shown; creating an existing channel again changes nothing.
                        worker.notificationManager.createNotificationChannel(NotificationChannelCompat.Builder("failed_yesterday", NotificationManagerCompat.IMPORTANCE_LOW).setName(context.getString(2132017763)).build())
                        val builder = NotificationCompat.Builder(context, "failed_yesterday")
                        builder.setContentTitle(context.getString(2132017763))
                        builder.setContentText(context.getString(2132017761))
                        builder.setColor(ContextCompat.getColor(context, 2131100531))
                        builder.setSmallIcon(2131231062)
                        builder.setContentIntent(pendingIntent)
                        builder.setAutoCancel(true)
                        builder.setPriority(-1)
                        // The fixed id makes a repeat post replace the earlier reminder instead of
                        // adding a second one.
                        worker.notificationManager.notify(1002, builder.build())
                    }
                }
                Unit
            }
            19 -> {
                val url = p1 as String
                val activity = captured as AppCompatActivity
                // The tag lookup stops a second dialog from stacking when the callback fires again
                // while one is showing.
                if (activity.supportFragmentManager.findFragmentByTag("video_player_dialog") == null) {
                    // An empty URL becomes null, so nothing is shown.
                    val videoUrl = url.takeIf { it.length > 0 }
                    if (videoUrl != null) {
                        ShopUtils.showVideoPlayerDialog(activity, videoUrl)
                    }
                }
                Unit
            }
            24 -> {
                val result = p1 as QuizResult
                val fragment = captured as QuizResultsFragment
                // The loader runs in the fragment's lifecycle scope and is cancelled when that
                // lifecycle is destroyed; this callback returns before the loader finishes.
                fragment.lifecycleScope.launch { QuizResultsQuizResultLoader(fragment, result)() }
                Unit
            }
            // The other kinds are constructed nowhere in the tree; they stand in SwitchFunctionParts.kt.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
