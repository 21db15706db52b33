/*
 * Supplies the label text for Material button rows as a Compose content lambda, choosing one
 * string resource by argCase. The companion holds six shared instances, one for each case, so
 * callers can pass a prebuilt label instead of creating a new lambda every time.
 */
package app.ui.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.zalvovik.testapp.R
import app.compose.compose

class ButtonLabelContent(val argCase: Int) : Function3<RowScope, Composer, Int, Unit> {

  override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // Any argCase outside 0 through 4 falls through to the closing-button text.
    composer.compose { when (argCase) {
      0 -> Text(stringResource(R.string.envelope_errors_retry))
      1 -> Text(stringResource(R.string.dialog_positive))
      2 -> Text(stringResource(R.string.dialog_positive))
      3 -> Text(stringResource(R.string.purchase_ok))
      4 -> Text(stringResource(R.string.description_ok))
      /* case 5 */ else -> Text(stringResource(R.string.closing_button_text))
    } }
  }

  companion object {
    @JvmField val textButtonFirst = ButtonLabelContent(0)
    @JvmField val textButtonSecond = ButtonLabelContent(1)
    @JvmField val textButtonThird = ButtonLabelContent(2)
    @JvmField val textButtonFourth = ButtonLabelContent(3)
    @JvmField val filledTonalButtonFirst = ButtonLabelContent(4)
    @JvmField val filledTonalButtonSecond = ButtonLabelContent(5)
  }
}
