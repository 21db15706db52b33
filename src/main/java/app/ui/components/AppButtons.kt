package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** The Material 3 button an [AppButton] is drawn as. */
enum class ButtonStyle { FilledTonalButton, OutlinedButton }

/**
 * Where a button's icon sits: at the [Start] or [End] edge, or next to the content ([ContentStart],
 * [ContentEnd]; b.TypedButton's buttons only). b.IconAndContent switches on this order.
 */
enum class IconPosition { Start, ContentStart, ContentEnd, End }

/** A button of the given style, with an optional icon before or after its content. */
@Composable
fun AppButton(
    style: ButtonStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconPosition: IconPosition = IconPosition.Start,
    icon: (@Composable () -> Unit)? = null,
    content: @Composable RowScope.() -> Unit
) {
    val body: @Composable RowScope.() -> Unit = {
        if (icon != null && iconPosition == IconPosition.Start) { icon(); Spacer(Modifier.width(8.dp)) }
        content()
        if (icon != null && iconPosition == IconPosition.End) { Spacer(Modifier.width(8.dp)); icon() }
    }
    when (style) {
        ButtonStyle.FilledTonalButton -> FilledTonalButton(onClick, modifier, content = body)
        ButtonStyle.OutlinedButton -> OutlinedButton(onClick, modifier, content = body)
    }
}

/** An image loaded from [url], [size] dp square. */
@Composable
fun RemoteImage(url: String, contentDescription: String, modifier: Modifier = Modifier, size: Float) {
    AsyncImage(url, contentDescription, modifier.size(size.dp))
}
