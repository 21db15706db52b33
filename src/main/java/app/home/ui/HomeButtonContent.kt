/*
 * Two reusable RowScope composable slots for button content: one shows a text label from a string
 * resource, the other just the link icon with an empty content description.
 */
package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.widget.UiHelpers

object HomeButtonContent {

    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(2132017215))
    }

    val buttonWithIconContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = UiHelpers.linkIcon, contentDescription = "")
    }
}
