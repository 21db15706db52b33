package components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.compose.compose
import app.ui.widget.UiHelpers
import com.zalvovik.testapp.R

/** Icons and labels of the buttons b draws (the shop link, share and retry buttons), built once. */
@Suppress("UNCHECKED_CAST")
object ComponentSingletons {
    // Plain function objects over the composer: a composable lambda of a scope is no Function3 to
    // a cast, and wrapped again it is called as one.
    private fun rowContent(content: @Composable () -> Unit): Function3<Any?, Any?, Any?, Unit> = { _, composer, _ -> (composer as Composer).compose(content) }

    /** Leading icon of the shop link button. */
    @JvmField
    val linkButtonIcon = rowContent { Icon(UiHelpers.linkIcon, "") }

    /** Leading icon of the share button. */
    @JvmField
    val actionButtonIcon = rowContent { Icon(Icons.Filled.Share, "") }

    /** Label of the share button. */
    @JvmField
    val actionButtonLabel: ComposableLambda = composableLambdaInstance(-603316390, false, rowContent { Text(stringResource(R.string.share_app)) })

    /** Label of the button under the empty-state message. */
    @JvmField
    val retryButtonLabel: ComposableLambda = composableLambdaInstance(1773951529, false, rowContent { Text(stringResource(R.string.envelope_errors_retry)) })
}
