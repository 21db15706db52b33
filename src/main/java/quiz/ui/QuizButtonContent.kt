/*
 * Wraps small pieces of button and list-item content in a class keyed by an integer, so shared
 * companion instances can be passed around and rendered later through Content. Each instance is
 * fixed at construction to one branch of the when on type.
 */
package quiz.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovik.testapp.R
import app.ui.widget.UiHelpers

/**
 * Contents of the quiz buttons and list items; [type] selects the variant.
 */
class QuizButtonContent(private val type: Int) {
    @Composable
    fun Content() {
        // Any type outside 0 to 3 falls to the else branch, so buttonWithIconAlt with type 4 shows
        // the OK text and no icon.
        when(type){
            0 -> Icon(imageVector = UiHelpers.linkIcon, contentDescription = "")
            1 -> Text(text = stringResource(R.string.quiz_button_disabled_text_res))
            // Type 2 draws nothing visible and only reserves 72 dp of height.
            2 -> Spacer(Modifier.height(72.dp))
            // Type 3 lays out a lock icon, an 8 dp gap, and a label made by inserting the quiz
            // button text into the locked-button format string.
            3 -> {
                Icon(painter = painterResource(2131231052), contentDescription = "lock")
                Spacer(Modifier.width(8.dp))
                Text(text = (stringResource(R.string.home_quiz_button_locked_button_res,
                    stringResource(R.string.home_quiz_button_text_res))))
            }
            else -> Text(stringResource(R.string.ok_button_text_res))
        }
    }

    companion object{
        @JvmField
        val buttonWithIcon = QuizButtonContent(0)
        @JvmField
        val extendedFabWithLock = QuizButtonContent(3)
        @JvmField
        val disabledExtendedFab = QuizButtonContent(1)
        @JvmField
        val itemSpacer = QuizButtonContent(2)
        @JvmField
        val buttonWithIconAlt  = QuizButtonContent(4)
    }

}
