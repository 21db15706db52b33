/*
 * Acts as a sheet's column-scoped body. Each call builds a hide callback and composes content
 * inside a Column padded by padding, handing that callback to content as its first argument. The
 * callback runs the sheet state's animated hide in scope and calls the holder's close once that
 * job completes.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.sheetcontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.compose.compose
import app.ui.components.SheetVisibilityHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The body of a modal sheet: [content] inside [padding], given a callback that hides the sheet
 * (animated, in [scope]) and then closes it.
 */
class SheetContentLambda(
    private val content: ComposableLambda,
    private val padding: PaddingValues,
    private val controller: SheetVisibilityHolder,
    private val scope: CoroutineScope,
    private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) {
        // invokeOnCompletion also fires when the hide job is cancelled or fails, so close runs on
        // those paths too.
        val hide: () -> Unit = {
            scope.launch { controller.sheetState.hide() }.invokeOnCompletion { controller.close() }
        }
        composer.compose {
            Column(Modifier.padding(padding)) { content.invoke(hide, composer, 0) }
        }
    }
}
