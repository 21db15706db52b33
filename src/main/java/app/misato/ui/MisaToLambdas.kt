package app.misato.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.zalvovik.testapp.R

/** The fixed composable pieces of the hazard test screen's buttons. */
object MisaToLambdas {
    private val skipIcon: @Composable RowScope.() -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowForward, null) }
    private val skipLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_skip)) }

    /** The skip button's forward arrow. */
    @Suppress("UNCHECKED_CAST")
    val skipButtonIcon = composableLambdaInstance(-1201652761, false, skipIcon) as Function3<Any?, Any?, Any?, Unit>

    /** The skip button's "Skip" label. */
    val skipButtonLabel: ComposableLambda = composableLambdaInstance(-1201652762, false, skipLabel)

    /** The close button's "Close" icon. */
    val closeButtonIcon: ComposableLambda = composableLambdaInstance(-1201652763, false, ScreenContentLambda.CAPTION_CONTENT)

    /** The end-test dialog's close button label. */
    val closeButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.closing_button_text)) }
}
