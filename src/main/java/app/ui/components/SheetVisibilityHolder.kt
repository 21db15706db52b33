@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.Logger

/**
 * Tracks whether the sheet is open through [open] and shows [sheetState] on request.
 */
class SheetVisibilityHolder(
	val open: MutableState<Boolean>,
	val sheetState: SheetState
) {
	val isOpen: Boolean get() = open.value

	fun open() {
		Logger.log()
		// Only flips the flag; the sheet itself is shown separately by launchShowIfOpen.
		open.value = true

	}

	fun close() {
		open.value = false
	}

	/** Shows the sheet in [scope] when it is open. */
	fun launchShowIfOpen(scope: CoroutineScope) {
		// Reads the flag once at launch time; closing the sheet afterwards does not cancel a show
		// that has already started.
		if (open.value) {
			scope.launch(block = ShowSheetCoroutine(this)).invokeOnCompletion { }
		}
	}

	/** Shows the sheet in [scope] where it was left open, as when the page comes back. */
	fun init(scope: CoroutineScope) = launchShowIfOpen(scope)

	/** Takes the open flag from the sheet, which the user may have swiped away. */
	fun update() {
		open.value = sheetState.isVisible
	}

	/** Opens the sheet and shows it in [scope]. */
	fun show(scope: CoroutineScope) {
		open()
		launchShowIfOpen(scope)
	}

	/** Renders [content] with the bottom safe-drawing padding while the sheet is open. */
	@Composable
	fun renderContent(
		content: @Composable (PaddingValues) -> Unit
	) {
		// Returns before reading insets, so nothing is composed while the sheet is closed.
		if (!open.value) return
		// Only the bottom safe-drawing inset is passed on, letting content clear the navigation
		// bar without extra top or side padding.
		val bottomPadding = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom).asPaddingValues()
		content(bottomPadding)
	}
}
