/*
 * Maps a numeric kind to a fixed piece of composable content. Kinds 0 to 3 emit nothing, kinds 4
 * to 11 emit text, icon or icon-and-text content, and other kinds decorate a Modifier instead of
 * emitting UI.
 */
package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContactSupport
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.zalvovik.testapp.R
import com.google.accompanist.placeholder.placeholder

/**
 * Preset button icon/label slots and empty scope contents; instances are shared singletons.
 * Any other kind turns the given [Modifier] into a placeholder modifier.
 */
class ButtonSlotContent(
	private val kind: Int
) : @Composable (Any) -> Any {

	/**
	 * Text and Icon return Unit, so kinds 0 to 11 always return Unit and ignore value. Only the
	 * fallback branch reads value and returns a Modifier.
	 */
	@Composable
	override fun invoke(
		value: Any
	): Any {
		return when (kind) {

			0, 1, 2, 3 -> Unit
			4 -> Text(stringResource(R.string.str_cancel))
			5 -> Text(stringResource(R.string.str_got_it))
			6 -> Icon(Icons.Filled.Share, "Share")
			7 -> Icon(Icons.Filled.ContactSupport, "")
			// These two labels use raw resource ids rather than R.string, so the ids must match
			// this build's generated resource table.
			8 -> Text(stringResource(2132017493))
			9 -> Text(stringResource(2132017501))
			// The explicit weight and decoration override those set by bodySmall.
			10 -> {
				val label = stringResource(R.string.str_ok)
				val bodyTextStyle = MaterialTheme.typography.bodySmall
				Text(
					text = label,
					fontWeight = FontWeight.Bold,
					textDecoration = TextDecoration.Underline,
					style = bodyTextStyle
				)
			}

			// The three children are emitted in sequence into the caller's layout scope, and the
			// retry string also serves as the icon's content description.
			11 -> {
				Icon(Icons.Filled.Refresh, stringResource(R.string.str_retry))
				Spacer(Modifier.width(8.dp))
				Text(stringResource(R.string.str_retry))
			}

			else -> {
				// A value that is not a Modifier throws ClassCastException here.
				val modifier = value as Modifier
				val placeholderColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
				modifier.placeholder(
					visible = true,
					color = placeholderColor,
					shape = MaterialTheme.shapes.small
				)
			}
		}
	}
	/**
	 * The companion holds one shared instance for each kind from 0 to 11. The placeholder branch
	 * has no named instance.
	 */
	companion object {
		val emptyRowContent = ButtonSlotContent(0)
		val emptyColumnContent = ButtonSlotContent(1)
		val emptyCheckedContent = ButtonSlotContent(2)
		val emptyToggleContent = ButtonSlotContent(3)
		val cancelLabel = ButtonSlotContent(4)
		val gotItLabel = ButtonSlotContent(5)
		val shareIcon = ButtonSlotContent(6)
		val contactSupportIcon = ButtonSlotContent(7)
		val textButtonLabel = ButtonSlotContent(8)
		val secondTextButtonLabel = ButtonSlotContent(9)
		val okLabel = ButtonSlotContent(10)
		val retryContent = ButtonSlotContent(11)
	}
}
