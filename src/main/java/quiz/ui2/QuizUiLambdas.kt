/*
 * Packs several untyped one-argument lambdas into one class. The kind fixed at construction picks
 * the branch, and any kind outside 0 to 14 returns a QuizResult id. Each branch casts its
 * argument, so an argument of the wrong type throws ClassCastException.
 */
package quiz.ui2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.progress2.QuizResult
import app.ui.modifiers.loadingPlaceholder
import timber.log.Timber
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Shared one-argument lambdas; [kind] selects which one runs.
 */
class QuizUiLambdas(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Logs the clicked value and returns Unit. Kind 1 only checks the type, and kind 2 returns
        // the painter state unchanged.
        0 -> { val it = p1 as String
            Timber.d("clicked $it")
        }
        1 -> {
            p1 as LayoutCoordinates
            Unit
        }
        2 -> p1 as coil.compose.AsyncImagePainter.State
        3 -> (p1 as Modifier).padding(top = 4.dp)
        // No delay for an empty query, otherwise debounce
        4 -> if ((p1 as String).isEmpty()) 0L else 500L
        5 -> (p1 as Modifier).padding(bottom = 24.dp)
        6 -> (p1 as Modifier).alpha(0.38f)
        7 -> (p1 as Modifier).alpha(0.38f)
        // Gives 16 per item, with a floor of 16, so 3 items give 48 and 0 or 1 item give 16.
        8 -> {
            val list = p1 as List<*>
            if (list.isNotEmpty()) 16 * list.size else 16
        }
        9 -> (p1 as Modifier).fillMaxWidth(0.25f).loadingPlaceholder(true)
        10 -> (p1 as Modifier).loadingPlaceholder(true)
        11 -> (p1 as Modifier).loadingPlaceholder(true)
        12 -> (p1 as Modifier).fillMaxWidth(0.5f).loadingPlaceholder(true)
        // Content enters with a fade, sliding from its negated height via kind 14 (120 becomes
        // -120, so it comes from above). It leaves with a fade, sliding down by its full height.
        13 -> {
            p1 as AnimatedContentTransitionScope<*>
            (slideInVertically(initialOffsetY = QuizUiLambdas(14) as (Int) -> Int) + fadeIn()) togetherWith
                (slideOutVertically(targetOffsetY = { it }) + fadeOut())
        }
        14 -> -(p1 as Int)
        else -> (p1 as QuizResult).id
    }
}
