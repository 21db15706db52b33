package app.misato.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.compose.compose
import com.zalvovik.testapp.R

/** The fixed composable pieces of the hazard test screen's buttons. */
object MisaToLambdas {
    // Plain function objects over the composer: a composable lambda of a scope is no Function3 to
    // a cast, and wrapped again it is called as one.
    /** The skip button's forward arrow. */
    val skipButtonIcon: Function3<Any?, Any?, Any?, Unit> =
        { _, composer, _ -> (composer as Composer).compose { Icon(Icons.AutoMirrored.Filled.ArrowForward, null) } }

    /** The skip button's "Skip" label. */
    val skipButtonLabel: ComposableLambda = composableLambdaInstance(-1201652762, false) { _: Any?, composer: Composer, _: Int ->
        composer.compose { Text(stringResource(R.string.button_skip)) }
    }

    /** The close button's "Close" icon. */
    val closeButtonIcon: ComposableLambda = composableLambdaInstance(-1201652763, false, ScreenContentLambda.CAPTION_CONTENT)

    /** The end-test dialog's close button label. */
    val closeButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.closing_button_text)) }
}
