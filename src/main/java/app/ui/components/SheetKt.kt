/*
 * Shows Compose content as a modal bottom sheet added straight onto a view hierarchy.
 * showAsBottomSheet finds the activity's content view and hands off to showSheetOnce, which skips
 * adding when a view with the same non-empty tag is present. addSheetView builds a themed
 * ComposeView running hostSheetView, which opens the sheet on first composition, hides it on back
 * and removes the ComposeView once the sheet has opened and then closed. rememberSheetState pairs
 * a visibility flag with a sheet state that skips the partially expanded stop.
 */
@file:JvmName("SheetKt")
package app.ui.components

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.sheet.SheetPane
import theme.AppTheme
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Maximum width for the sheet content
 */
@get:JvmName("getMaxSheetWidth")
val maxSheetWidth = 480.dp

@Composable
@JvmName("SheetFrame")
fun SheetFrame(
    maxWidth: Dp = 0.dp,
    minWidth: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // Only the top safe-drawing inset is applied, keeping content clear of the status bar or
    // display cutout.
    val insetPadding = WindowInsets.safeDrawing.only(WindowInsetsSides.Top).asPaddingValues()
    BoxWithConstraints {
        Box(
            modifier = Modifier
                .padding(insetPadding)
                .padding(horizontal = maxWidth, vertical = minWidth)
        ) {
            content()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("hostSheetView")
fun hostSheetView(
    host: ViewGroup,
    composeView: ComposeView,
    maxWidth: Dp,
    expanded: Boolean,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val sheetVisibilityHolder = rememberSheetState()
    // Set once the sheet has been open, so a closed state seen before the first open does not
    // remove the view.
    val wasShown = remember { mutableStateOf(false) }
    // A hosted sheet is shown as soon as it is composed.
    LaunchedEffect(Unit) { sheetVisibilityHolder.show(scope) }
    // Back presses are intercepted while the sheet is composed and animate the sheet closed.
    BackHandler {
        scope.launch { sheetVisibilityHolder.sheetState.hide() }
    }
    // Removes the hosting view once a shown sheet has been hidden again
    LaunchedEffect(sheetVisibilityHolder.open.value) {
        if (sheetVisibilityHolder.open.value) {
            wasShown.value = true
        } else if (wasShown.value) {
            // Removing the ComposeView detaches and disposes its composition, which ends this
            // sheet and frees its tag for a later showSheetOnce call.
            host.removeView(composeView)
        }
    }
    sheetVisibilityHolder.renderContent {
        SheetPane(sheetVisibilityHolder, expanded, content, scope)
    }
}

/**
 * Shows the given [content] as a bottom sheet on the Activity's content root view group.
 * Tag prevents multiple instances of the same sheet from showing simultaneously.
 * */
fun Activity.showAsBottomSheet(
    tag: String,
    expanded: Boolean,
    content: @Composable () -> Unit,
) {
    val holder: View = requireViewById(android.R.id.content)
    showSheetOnce(holder as ViewGroup, tag, expanded, content)
}

/**
 * Shows the given [content] as a bottom sheet on [viewGroup].
 * A non-empty tag prevents multiple instances of the same sheet from showing simultaneously.
 * */
fun showSheetOnce(
    viewGroup: ViewGroup,
    tag: String,
    expanded: Boolean,
    content: @Composable () -> Unit,
) {
    // Example: two calls with the same non-empty tag add one view, since the second finds the
    // first by tag; two calls with an empty tag add two views.
    if (tag.isNotEmpty()) {
        val existingSheet = viewGroup.findViewWithTag<View>(tag)
        if (existingSheet == null) {
            viewGroup.addSheetView(tag, expanded, content)
        }
    } else {
        viewGroup.addSheetView(tag, expanded, content)
    }
}

private fun ViewGroup.addSheetView(
    tag: String,
    expanded: Boolean,
    content: @Composable () -> Unit,
) {
    Timber.d("Adding bottom sheet view")
    val sheetView = ComposeView(context)
    // An empty tag is left unset, so such sheets are never found by findViewWithTag.
    if (tag.isNotEmpty()) {
        sheetView.tag = tag
    }
    sheetView.setContent {
        AppTheme(false) {
            hostSheetView(
                host = this@addSheetView,
                composeView = sheetView,
                maxWidth = maxSheetWidth,
                expanded = expanded,
                content = content,
            )
        }
    }
    addView(sheetView)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberSheetState(): SheetVisibilityHolder {
    val isVisible = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Both parts are remembered, so the holder keeps the same flag and sheet state across
    // recompositions.
    return remember { SheetVisibilityHolder(isVisible, sheetState) }
}
