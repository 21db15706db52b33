package quiz.ui2

import app.support.AppUtils
import com.zalvovik.testapp.R

/**
 * Each instance draws one option letter, chosen by index; the companion keeps one shared instance
 * per option.
 */
class ButtonLabelFactory(private val index: Int) : Function3<H.q0_2, c0.p_2, Int, Unit> {
    companion object {
        val outlinedLabel = ButtonLabelFactory(0)

        val firstTextLabel = ButtonLabelFactory(1)

        val secondTextLabel = ButtonLabelFactory(2)

        val thirdTextLabel = ButtonLabelFactory(3)

        val fourthTextLabel = ButtonLabelFactory(4)

        val fifthTextLabel = ButtonLabelFactory(5)
    }

    override fun invoke(rowScope: H.q0_2, composer: c0.p_2, changed: Int) {
        // Skips drawing when nothing has changed and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            // Indexes 0 to 4 map to options A to E; any other index, including negative ones,
            // falls back to F.
            val id = when (index) {
                0 -> R.string.option_a
                1 -> R.string.option_b
                2 -> R.string.option_c
                3 -> R.string.option_d
                4 -> R.string.option_e
                else -> R.string.option_f
            }
            Z.y2_2.b(
                AppUtils.getComposeString(id, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070
            )
        }
    }
}
