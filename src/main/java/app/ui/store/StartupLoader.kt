package app.ui.store

import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the state to a position taken from its current layout value, run as a coroutine.
 */
class StartupLoader(val state: I.A_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The value is read once at launch; later changes do not restart this scroll.
        val density = (state.f.value as I.r_2).h
        val scrollScope = state.e
        (scrollScope.a as I.A_2).c(C.o0_2.Default, J.i_2(density, scrollScope, null))
    }
}
