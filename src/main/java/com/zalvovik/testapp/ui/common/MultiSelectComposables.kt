/*
 * Draws a collapsible checkbox tree over string keys and reports each change as a
 * MultiSelectSelection. Keys are looked up by path through two callbacks: getLastChildKeys gives
 * the leaf keys under a path and getFirstChildKeys the keys one level down, with the empty path
 * meaning the root. MultiSelectNode recurses until a path's length equals level, drawing leaves as
 * rows and inner nodes as rows whose tri-state comes from how many of their leaves are selected.
 * Every click goes through MultiSelectItemRow, which expands All to the full key set, adds or
 * removes the row's leaves and folds a complete set back to All.
 */
@file:JvmName("MultiSelectComposables")

package com.zalvovik.testapp.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import app.ui2.AppUtils.Accordion
import common.thenIf

// Renders a selection tree of the given depth; keys in the selection are the keys of the last level.
@Composable
fun MultiSelectSection(
    level: Int,
    header: @Composable () -> Unit,
    items: Any,
    getLastChildKeys: (List<String>) -> Set<String>,
    getFirstChildKeys: (List<String>) -> Set<String>,
    shouldFlatten: (List<String>, Set<String>) -> Boolean = { _, _ -> false },
    itemContent: @Composable (List<String>) -> Unit,
    currentSelection: MultiSelectSelection,
    onChange: (MultiSelectSelection) -> Unit
) {
    Accordion(header = { header() }) {
        // allKeys is every leaf key of the section, recomputed only when items changes by
        // equality, and is handed to every node so any row can tell when the selection is
        // complete.
        val allKeys = remember(items) { getLastChildKeys(emptyList()) }
        val firstKeys = remember(items) { getFirstChildKeys(emptyList()).toList() }
        // Only the final top-level node gets isLast, so only it omits its trailing divider.
        firstKeys.forEachIndexed { index, key ->
            MultiSelectNode(
                level,
                currentSelection,
                shouldFlatten,
                onChange,
                itemContent,
                getLastChildKeys,
                getFirstChildKeys,
                listOf(key),
                allKeys,
                index == firstKeys.lastIndex
            )
        }
    }
}

/**
 * Draws one checkbox row, where state is what the checkbox shows, rowKeys are the leaf keys the
 * row toggles and allKeys are all leaf keys of the section. When wholeRowClickable is set the
 * checkbox gets no click handler and the toggle sits on the row modifier; otherwise only the
 * checkbox toggles, and padding, which is applied only inside the thenIf block, has no effect.
 */
@Composable
fun MultiSelectItemRow(
    wholeRowClickable: Boolean,
    state: ToggleableState,
    allKeys: Set<String>,
    rowKeys: Set<String>,
    content: @Composable (ToggleableState) -> Unit,
    padding: PaddingValues = PaddingValues(0.dp),
    currentSelection: MultiSelectSelection,
    onChange: (MultiSelectSelection) -> Unit
) {
    // Adds or removes the keys of this row, going back to All once every key is selected
    val onClick = {
        val selectedKeys = when (currentSelection) {
            // All stands for every key, so it is expanded to allKeys before removing; e.g. with
            // allKeys {a, b, c} under All, unchecking row {a} gives Some({b, c}), and checking it
            // again gives {a, b, c}, which folds back to All. An Indeterminate row adds its keys.
            // With an empty allKeys, containsAll is always true, so any click yields All.
            MultiSelectSelection.All -> allKeys
            is MultiSelectSelection.Some -> currentSelection.keys
        }
        val newKeys = if (state == ToggleableState.On) selectedKeys - rowKeys else selectedKeys + rowKeys
        onChange(
            if (newKeys.containsAll(allKeys)) MultiSelectSelection.All
            else MultiSelectSelection.Some(newKeys)
        )
    }

    Row(
        Modifier
            .fillMaxWidth()
            .thenIf(wholeRowClickable) {
                // padding comes after triStateToggleable, so the padded area is part of the touch
                // target.
                triStateToggleable(state = state, onClick = onClick).padding(padding)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null onClick leaves the checkbox display-only when the row modifier already handles
        // the toggle.
        TriStateCheckbox(state = state, onClick = if (wholeRowClickable) null else onClick)
        Box(Modifier.thenIf(wholeRowClickable) { fillMaxWidth() }) {
            content(state)
        }
    }
}

/**
 * Treats a flat set as a one-level tree: each item is a top-level path of length 1, which equals
 * level, so every item is drawn as a leaf row whose only leaf is its own key.
 */
@Composable
fun MultiSelectList(
    header: @Composable () -> Unit,
    items: Set<String>,
    getTitle: (String) -> String,
    currentSelection: MultiSelectSelection,
    onChange: (MultiSelectSelection) -> Unit
) {
    MultiSelectSection(
        level = 1,
        header = header,
        items = items,
        getLastChildKeys = { path -> if (path.isEmpty()) items else setOf(path.last()) },
        getFirstChildKeys = { path -> if (path.isEmpty()) items else emptySet() },
        itemContent = { path -> Text(getTitle(path.last())) },
        currentSelection = currentSelection,
        onChange = onChange
    )
}

/**
 * Treats the map as a two-level tree with paths [group] and [group, item]; a group's leaves are
 * its items and the root's leaves are the union of all groups, so an item listed in two groups is
 * a single key and shows the same state in both.
 */
@Composable
fun MultiSelectGroupedList(
    header: @Composable () -> Unit,
    groups: Map<String, Set<String>>,
    getLevel1Title: (String) -> String,
    getLevel2Title: (String) -> String,
    currentSelection: MultiSelectSelection,
    onChange: (MultiSelectSelection) -> Unit
) {
    MultiSelectSection(
        level = 2,
        header = header,
        items = groups,
        getLastChildKeys = { path ->
            if (path.isEmpty()) groups.values.flatten().toSet() else groups[path.first()].orEmpty()
        },
        getFirstChildKeys = { path ->
            if (path.isEmpty()) groups.keys else groups[path.first()].orEmpty()
        },
        // A group holding a single item of the same title is shown as one row
        shouldFlatten = { path, keys ->
            keys.size == 1 && getLevel1Title(path.last()) == getLevel2Title(keys.first())
        },
        itemContent = { path ->
            Text(if (path.size == 1) getLevel1Title(path[0]) else getLevel2Title(path[1]))
        },
        currentSelection = currentSelection,
        onChange = onChange
    )
}

/**
 * Draws the node at path and, for inner nodes, its children recursively. A child gets isLast only
 * when its parent is last and it is the final child, so the last item inside a non-final group
 * still gets a divider that separates it from the next group.
 */
@Composable
fun MultiSelectNode(
    level: Int,
    currentSelection: MultiSelectSelection,
    shouldFlatten: (List<String>, Set<String>) -> Boolean,
    onChange: (MultiSelectSelection) -> Unit,
    itemContent: @Composable (List<String>) -> Unit,
    getLastChildKeys: (List<String>) -> Set<String>,
    getFirstChildKeys: (List<String>) -> Set<String>,
    path: List<String>,
    allKeys: Set<String>,
    isLast: Boolean
) {
    // Indent grows 12dp per level plus 4dp per level after the first: a path of size 1 gives 12dp,
    // size 2 gives 24 + 4 = 28dp.
    val indent = 12.dp * path.size + 4.dp * (path.size - 1)
    if (path.size == level) {
        // lastOrNull is null only for an empty path, and nothing is drawn then.
        val key = path.lastOrNull()
        if (key != null) {
            Column {
                // A leaf is On under All or when the Some set holds its key; leaves never show
                // Indeterminate.
                val state = when (currentSelection) {
                    MultiSelectSelection.All -> ToggleableState.On
                    is MultiSelectSelection.Some ->
                        if (key in currentSelection.keys) ToggleableState.On else ToggleableState.Off
                }
                MultiSelectItemRow(
                    true,
                    state,
                    allKeys,
                    setOf(key),
                    { itemContent(path) },
                    PaddingValues(start = indent, top = 12.dp, end = 16.dp, bottom = 12.dp),
                    currentSelection,
                    onChange
                )
                if (!isLast) {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = indent + 4.dp),
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
                    )
                }
            }
        }
    } else {
        val lastChildKeys = remember(path, getLastChildKeys) { getLastChildKeys(path) }
        // Inner nodes with no leaves draw nothing at all, so empty groups vanish.
        if (lastChildKeys.isNotEmpty()) {
            // selectedChildKeys is the part of this node's leaves that the selection holds; under
            // All it is every leaf.
            val selectedChildKeys = remember(currentSelection, lastChildKeys) {
                when (currentSelection) {
                    MultiSelectSelection.All -> lastChildKeys
                    is MultiSelectSelection.Some -> buildSet {
                        for (key in lastChildKeys) {
                            if (key in currentSelection.keys) {
                                add(key)
                            }
                        }
                    }
                }
            }
            val state = remember(selectedChildKeys, lastChildKeys) {
                when (currentSelection) {
                    MultiSelectSelection.All -> ToggleableState.On
                    is MultiSelectSelection.Some -> {
                        // Example: leaves {x, y, z} with Some({x, q}) count 1 of 3 and show
                        // Indeterminate; Some({}) shows Off, and a full match shows On.
                        val count = selectedChildKeys.size
                        if (count == lastChildKeys.size) ToggleableState.On
                        else if (count > 0) ToggleableState.Indeterminate
                        else ToggleableState.Off
                    }
                }
            }
            // A flattened node is one whole-row toggle for all of its leaves, with no expandable
            // children below it.
            if (shouldFlatten(path, lastChildKeys)) {
                Column {
                    MultiSelectItemRow(
                        true,
                        state,
                        allKeys,
                        lastChildKeys,
                        { itemContent(path) },
                        PaddingValues(start = indent, top = 12.dp, end = 16.dp, bottom = 12.dp),
                        currentSelection,
                        onChange
                    )
                    if (!isLast) {
                        HorizontalDivider(
                            modifier = Modifier.padding(start = indent + 4.dp),
                            thickness = 1.dp,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
                        )
                    }
                }
            } else {
                // Otherwise the node is an Accordion whose header row toggles only through its
                // checkbox and whose content holds the child nodes; headerPadding start is indent
                // - 12dp, which is 0dp at the top level.
                Accordion(
                    header = {
                        MultiSelectItemRow(
                            wholeRowClickable = false,
                            state = state,
                            allKeys = allKeys,
                            rowKeys = lastChildKeys,
                            content = { itemContent(path) },
                            currentSelection = currentSelection,
                            onChange = onChange
                        )
                    },
                    contentMarker = {
                        if (!isLast) {
                            HorizontalDivider(
                                modifier = Modifier.padding(start = indent + 4.dp),
                                thickness = 1.dp,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
                            )
                        }
                    },
                    headerPadding = PaddingValues(start = indent - 12.dp),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // Children are read again from getFirstChildKeys on each composition of the
                    // content, in the set's iteration order.
                    val childKeys = getFirstChildKeys(path).toList()
                    childKeys.forEachIndexed { index, key ->
                        MultiSelectNode(
                            level,
                            currentSelection,
                            shouldFlatten,
                            onChange,
                            itemContent,
                            getLastChildKeys,
                            getFirstChildKeys,
                            path + key,
                            allKeys,
                            isLast && index == childKeys.lastIndex
                        )
                    }
                }
            }
        }
    }
}

/**
 * Some with an empty set is what MultiSelectItemRow produces once every key is unchecked, while
 * All never counts as none selected.
 */
fun MultiSelectSelection.isNoneSelected(): Boolean {
    return when (this) {
        MultiSelectSelection.All -> false
        is MultiSelectSelection.Some -> keys.isEmpty()
    }
}
