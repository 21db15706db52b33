package app.misato.ui

import com.zalvovik.testapp.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The clip could not be played: the screen says so in its snackbar. */
class FinishTestSuspendLambda(private val state: MisaToState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        state.snackbarHostState.showSnackbar(state.resources.getString(R.string.hazard_test_state_loading_error))
    }
}
