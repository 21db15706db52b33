/*
 * Shows the completion message, then closes the screen; showSnackbar suspends until the snackbar
 * is dismissed, so navigation waits.
 */
package app.misato.ui

import com.zalvovik.testapp.R
import kotlinx.coroutines.CoroutineScope

class ShowSnackbarLambda(private val state: MisaToState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        state.snackbarHostState.showSnackbar(state.resources.getString(R.string.misaToComplete))
        state.navController.popBackStack()
    }
}
