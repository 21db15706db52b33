/*
 * Runs a scroll at MutatePriority.Default on a LazyListState reached through the given list state,
 * with the scroll block built from a value read from its layout info.
 */
package app.ui.store

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

class StartupLoader(val state: LazyListState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val density = (state.f.value as LazyListLayoutInfo).h
        val scrollScope = state.e
        (scrollScope.a as LazyListState).scroll(androidx.compose.foundation.MutatePriority.Default, J.i_2(density, scrollScope, null))
    }
}
