/*
 * Acts as a two-argument function whose behavior is fixed by the constructor used. Variant 0
 * checks whether a question count fits a feature's quiz limits, and the upper bound depends on the
 * premium state. Variant 1 composes QuizCustomizationScreen for the view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quiz.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.config4.Feature

class QuizFeatureFilter private constructor(
    private val variant: Int,
    private val viewModel: QuizScreenViewModel
) : (Any?, Any?) -> Any? {

    constructor(viewModel: QuizScreenViewModel) : this(0, viewModel)

    // The extra argument only selects the composable variant; its value is not used.
    constructor(viewModel: QuizScreenViewModel, marker: Int) : this(1, viewModel)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (this.variant == 0) {
            val apiFeature = p1 as Feature
            val count = p2 as Int
            val apiFeatureQuiz = apiFeature.quizConfig!!
            // Premium users, or features without a free limit, use the full maximum
            val maxCount = if ((viewModel.premiumState.value as Boolean) || apiFeatureQuiz.maxFree == 0)
                apiFeatureQuiz.max
            else
                apiFeatureQuiz.maxFree

            // Both bounds are inclusive. For example, with a non-premium user, max 50, maxFree 10
            // and min 5, a count of 12 fails, while 10 and 5 pass.
            return count <= maxCount && apiFeatureQuiz.min <= count
        } else {
            val composer = p1 as Composer
            p2 as Int
            android.support.v4.media.session.b.QuizCustomizationScreen(
                viewModel,
                composer,
                updateChangedFlags(1)
            )
            return Unit
        }
    }
}
