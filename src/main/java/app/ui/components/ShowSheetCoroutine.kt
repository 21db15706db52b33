/*
 * Suspends on the owner's SheetState.show(). SheetVisibilityHolder launches it only while open,
 * and the scope argument goes unused.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.components

import kotlinx.coroutines.CoroutineScope

class ShowSheetCoroutine(

	/** Holder whose [SheetVisibilityHolder.sheetState] is shown. */
	private val owner: SheetVisibilityHolder
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val sheet = owner.sheetState
		sheet.show()
	}
}
