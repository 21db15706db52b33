package app.ui.sheet

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.SheetVisibilityHolder
import app.ui.components.maxSheetWidth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The modal bottom sheet of a sheet hosted on a view, no wider than [maxSheetWidth]; an expanded
 * sheet fills the height. Dismissing it hides the sheet in [scope] and then closes the holder.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetPane(
    holder: SheetVisibilityHolder,
    expanded: Boolean,
    content: @Composable () -> Unit,
    scope: CoroutineScope,
) {
    val modifier = if (expanded) Modifier.widthIn(max = maxSheetWidth).fillMaxHeight() else Modifier.widthIn(max = maxSheetWidth)
    ModalBottomSheet(
        onDismissRequest = { scope.launch { holder.sheetState.hide() }.invokeOnCompletion { holder.close() } },
        modifier = modifier,
        sheetState = holder.sheetState,
    ) {
        content()
    }
}
