@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.callbacks

import androidx.appcompat.app.AppCompatActivity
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
     * Each branch casts p1 and captured to the types it expects, so a kind paired with the wrong
     * values fails with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            19 -> {
                val url = p1 as String
                val activity = captured as AppCompatActivity
                // Only one player dialog may exist, so a dialog already tagged
                // "video_player_dialog" blocks another.
                if (activity.supportFragmentManager.findFragmentByTag("video_player_dialog") == null) {
                    // An empty URL opens nothing.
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
                fragment.lifecycleScope.launch { QuizResultsQuizResultLoader(fragment, result)() }
                Unit
            }
            // The other kinds are constructed nowhere in the tree; they stand in SwitchFunctionParts.kt.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
