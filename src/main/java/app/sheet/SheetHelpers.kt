/*
 * Provides two shared pieces of the Material 3 bottom sheet, both read from BottomSheetDefaults: a
 * drag handle wrapped as a ComposableLambda and a composable getter for the sheet's window insets.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The Material 3 sheet's drag handle. */
object SheetDefaults {
    private val handle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }
    /**
     * Wraps handle once, when SheetDefaults is first used, so each read returns the same lambda
     * instance.
     */
    val dragHandle: ComposableLambda = composableLambdaInstance(-1364277227, false, handle)
}

/** Window insets of the sheet's content. */
object SheetInsets {
    val Default: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets }
}
