/*
 * Lays out a home card as a column: a title row with an optional dismiss button, then a
 * description, an image and an outlined link button, each drawn only when its string is non-empty.
 * The dismiss button and the link button both report the card's hideKey to their callbacks, so
 * callers identify the card by that key.
 */
package app.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import app.ui.components.ButtonStyle
import app.ui.components.IconPosition
import app.ui.components.AppButton
import app.ui.components.RemoteImage
import app.ui.modifiers.clipToShape
import app.ui.text.AppText
import app.ui.text.edgePadding
import app.ui.theme.CardTitleStyle

@Composable
fun HomeCardContent(hideDismiss: Boolean, description: String, imageUrl: String, imageSize: Float, primaryLabel: String, buttonUrl: String, onPrimaryClick: (String) -> Unit, hideKey: String, title: String, onDismiss: (String) -> Unit) {

    Column(modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth(fraction = 1.0f)) {
        // The end padding is only needed when no dismiss button takes that space.
        Row(modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = if (!hideDismiss) 0.dp else 16.dp)) {
            // weight(1f) gives the title all the width the dismiss button leaves, which keeps the
            // icon at the row's end.
            AppText(text = title, modifier = Modifier.weight(1.0f).padding(top = 12.dp, bottom = 16.dp), style = CardTitleStyle)
            if (!hideDismiss) {
                IconButton(onClick = { onDismiss(hideKey) }, content = HomeCardIcons.dismissIcon)
            }
        }
        if (description.length > 0) {
            AppText(text = description, modifier = Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f), style = MaterialTheme.typography.bodySmall)
        }
        if (imageUrl.length > 0) {
            // The box is a square of imageSize dp, and RemoteImage receives the same float as its
            // size.
            Box(modifier = Modifier.edgePadding(start = 16.dp, end = 16.dp).size(imageSize.dp)) {
                RemoteImage(imageUrl, "", Modifier.clipToShape(MaterialTheme.shapes.small), size = imageSize)
            }
        }
        // The button needs both a label and a URL; a label alone renders nothing, not even the
        // spacer.
        if (primaryLabel.length > 0) {
            if (buttonUrl.length > 0) {
                Spacer(modifier = Modifier.height(16.dp))
                // The handler is read here because .current is composable and cannot be called
                // inside the click lambda.
                val uriHandler = LocalUriHandler.current
                // Clicking opens buttonUrl first and then passes hideKey to onPrimaryClick; if
                // openUri throws, the callback is not reached.
                AppButton(
                    ButtonStyle.OutlinedButton,
                    { uriHandler.openUri(buttonUrl); onPrimaryClick(hideKey) },
                    Modifier.fillMaxWidth(fraction = 1.0f).padding(horizontal = 16.dp),
                    iconPosition = IconPosition.Start,
                    icon = HomeCardIcons.buttonIcon
                ) {
                    Text(text = primaryLabel)
                }
            }
        }
    }
}
