package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.ui.widget.UiHelpers
import com.zalvovik.testapp.R

/** Icons and labels of the buttons b draws (the shop link, share and retry buttons), built once. */
@Suppress("UNCHECKED_CAST")
object ComponentSingletons {
    private val linkIcon: @Composable RowScope.() -> Unit = { Icon(UiHelpers.linkIcon, "") }
    private val shareIcon: @Composable RowScope.() -> Unit = { Icon(Icons.Filled.Share, "") }
    private val shareLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.share_app)) }
    private val retryLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.envelope_errors_retry)) }

    /** Leading icon of the shop link button. */
    @JvmField
    val linkButtonIcon = composableLambdaInstance(-1457233102, false, linkIcon) as Function3<Any?, Any?, Any?, Unit>

    /** Leading icon of the share button. */
    @JvmField
    val actionButtonIcon = composableLambdaInstance(1030218437, false, shareIcon) as Function3<Any?, Any?, Any?, Unit>

    /** Label of the share button. */
    @JvmField
    val actionButtonLabel: ComposableLambda = composableLambdaInstance(-603316390, false, shareLabel)

    /** Label of the button under the empty-state message. */
    @JvmField
    val retryButtonLabel: ComposableLambda = composableLambdaInstance(1773951529, false, retryLabel)
}
