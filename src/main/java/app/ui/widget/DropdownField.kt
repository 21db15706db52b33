/*
 * Adds a dropdown field builder to UiHelpers' companion that draws through the passed composer
 * instead of being a @Composable function. It keeps the open or closed flag in remembered state
 * and anchors an exposed menu to a read-only outlined text field. Items are listed by their
 * toString.
 */
package app.ui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.compose.compose

/**
 * A read-only field showing [selectedText] that opens a menu of [items]; picking one closes the
 * menu and hands the item to [onSelect]. [changed] and [default] are the caller's composer flags.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun UiHelpers.Companion.dropdownField(
    label: String,
    selectedText: String,
    isError: Boolean,
    items: List<*>?,
    onSelect: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    composer.compose {
        // The flag survives recompositions and starts closed.
        var expanded by remember { mutableStateOf(false) }
        // Tapping the field hands the new expanded value to this callback.
        ExposedDropdownMenuBox(expanded, { expanded = it }) {
            OutlinedTextField(
                selectedText, {}, Modifier.menuAnchor().fillMaxWidth(), readOnly = true, isError = isError,
                label = { Text(label) }, trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) }
            )
            // Dismissing outside the menu only closes it; onSelect is not called.
            ExposedDropdownMenu(expanded, { expanded = false }) {
                // A null list gives an empty menu.
                items.orEmpty().forEach { item ->
                    DropdownMenuItem({ Text(item.toString()) }, {
                        // The menu closes first; then onSelect gets the raw item, not its text.
                        expanded = false
                        onSelect(item)
                    })
                }
            }
        }
    }
}
