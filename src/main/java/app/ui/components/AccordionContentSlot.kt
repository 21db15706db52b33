/*
 * Renders one level of a path-keyed tree. It asks groupKeyFn for the child keys under the path in
 * groups, then emits a MultiSelectNode inside a Column for each child path, passing every other
 * setting through unchanged.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.state.ToggleableState
import com.zalvovik.testapp.ui.common.MultiSelectNode
import com.zalvovik.testapp.ui.common.MultiSelectSelection

class AccordionContentSlot(
	private val groups: List<String>,
	private val groupKeyFn: (List<String>) -> Set<String>,
	private val expandedGroups: Set<String>,
	private val expandLast: Boolean,
	private val itemLimit: Int,
	private val selection: MultiSelectSelection,
	private val itemContent: (List<String>, Set<String>) -> Boolean,
	private val onChange: (MultiSelectSelection) -> Unit,
	private val listState: @Composable (List<String>) -> Unit,
	private val headerContent: (List<String>) -> Set<String>
) : @Composable (ColumnScope) -> Unit {
	@Composable
	override fun invoke(
		value: ColumnScope
	) {
		// The keys are recomputed only when groups changes by equality, so a new groupKeyFn with
		// equal groups reuses the cached set.
		val keys = remember(groups) { groupKeyFn(groups) }
		Column {
			keys.forEachIndexed { index, key ->
				val groupNodes = groups + key
				// Only the last key in iteration order gets expand. For example, groups ["a"] with
				// keys {"x","y"} and expandLast set gives ["a","x"] false and ["a","y"] true.
				val expand = expandLast && index == keys.size - 1
				MultiSelectNode(
					itemLimit,
					selection,
					itemContent,
					onChange,
					listState,
					headerContent,
					groupKeyFn,
					groupNodes,
					expandedGroups,
					expand
				)
			}
		}
	}
}
