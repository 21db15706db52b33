package quiz.ui2

import androidx.compose.runtime.Composer
import com.zalvovik.testapp.R
import androidx.compose.material3.Text
import app.compose.compose
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource

/**
 * Each instance draws one dialog button's label (option_a to option_f), chosen by index; the
 * companion keeps one shared instance per label.
 */
class ButtonLabelFactory(private val index: Int) : Function3<RowScope, Composer, Int, Unit> {
    companion object {
        @JvmField
        val outlinedLabel = ButtonLabelFactory(0)

        @JvmField
        val firstTextLabel = ButtonLabelFactory(1)

        @JvmField
        val secondTextLabel = ButtonLabelFactory(2)

        @JvmField
        val thirdTextLabel = ButtonLabelFactory(3)

        @JvmField
        val fourthTextLabel = ButtonLabelFactory(4)

        @JvmField
        val fifthTextLabel = ButtonLabelFactory(5)
    }

    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Skips drawing when nothing has changed and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Indexes 0 to 4 map to option_a to option_e; any other index, including negative ones,
            // falls back to option_f.
            val id = when (index) {
                0 -> R.string.option_a
                1 -> R.string.option_b
                2 -> R.string.option_c
                3 -> R.string.option_d
                4 -> R.string.option_e
                else -> R.string.option_f
            }
            composer.compose { Text(stringResource(id)) }
        }
    }
}
