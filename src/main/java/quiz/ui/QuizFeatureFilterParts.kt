// Variant 1 of quiz.ui.QuizFeatureFilter: the restart of b.r, the quiz customization screen kept out in
// android/support/v4/media/session/bParts.kt; moved verbatim, kept out of the build.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quiz.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class QuizFeatureFilterParts(private val viewModel: QuizScreenViewModel) {
    fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as Composer
            p2 as Int
            android.support.v4.media.session.b.r(
                viewModel,
                composer,
                updateChangedFlags(1)
            )
            return Unit
    }
}
