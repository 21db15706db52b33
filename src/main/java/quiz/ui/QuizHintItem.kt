package quiz.ui

import Z.G2_2
import Z.H2_2
import Z.y2_2
import com.zalvovik.testapp.R

/**
 * Composable lambda drawing the quiz-method hint text; variant 0 picks the multiple-choice hint,
 * any other value the writing hint.
 */
class QuizHintItem(
    private val onAction: k0.a_2,
    private val variant: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as c0.p_2
        val changed = (p3 as Number).toInt()
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.x()) composer.K() else {
            val text = v2.c_2.Q(
                if (variant == 0) R.string.quiz_preferences_method_hint_multiple_choice
                else R.string.quiz_preferences_method_hint_writing,
                composer
            )
            // Fills the full width, then pads 16 at the start and 4 at the bottom; the trailing 6
            // marks the top and end paddings as defaults.
            val modifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.d_2.d(
                    p0.l_2.a,
                    1.0F
                ), 16f, 0.0F, 0.0F, 4f, 6
            )
            val style = (composer.k(H2_2.a) as G2_2).l
            y2_2.b(
                text,
                modifier,
                w0.v_2.b(
                    0.56F,
                    (composer.k(Z.Y_2.a) as Z.W).q
                ),
                0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style,
                composer, 48, 0, 65528
            )
            // The passed content is drawn after the hint text, inside the same skip check.
            onAction.invoke(composer, 0)
        }
        return Unit
    }
}
