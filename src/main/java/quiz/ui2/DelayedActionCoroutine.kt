/*
 * Scrolls the optional scroll state back to the top, then runs the action only when the visibility
 * check returns false.
 */
package quiz.ui2

import androidx.compose.foundation.ScrollState

class DelayedActionCoroutine(
    private val pagerState: ScrollState?,
    private val isVisibleCheck: () -> Boolean,
    private val action: () -> Unit,
) {
    suspend operator fun invoke() {
        pagerState?.scrollTo(0)
        if (!isVisibleCheck()) {
            action()
        }
    }
}
