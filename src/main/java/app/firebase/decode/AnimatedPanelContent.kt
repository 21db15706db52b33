/*
 * Renders a panel inside animated visibility by reading a Result state. That state comes from the
 * model's flow when useExternal is set, and otherwise from a locally remembered state that starts
 * as Idle. Unless the result is Loading, a missing or empty data map with the overlay flag off
 * ends the call with nothing drawn. Otherwise a bottom-padded Surface hosts a mode-0
 * CustomizationContent built from the same state holders.
 */
package app.firebase.decode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import actions.ScreenActions
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import flows.FlowStates
import app.result.Idle
import app.result.Result
import app.result.dataOrNull
import app.result.Loading
import androidx.compose.material3.Surface
import app.compose.compose

class AnimatedPanelContent(
    @JvmField val useExternal: Boolean,
    @JvmField val model: PanelModel,
    @JvmField val showOverlay: MutableState<*>,
    @JvmField val scrollState: ResultsModel,
    @JvmField val loadingState: MutableState<*>,
    @JvmField val answerState: MutableState<*>,
    @JvmField val onDismiss: ScreenActions,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        arg1 as AnimatedVisibilityScope
        val composer = arg2 as Composer
        (arg3 as Number).toInt()
        val state: MutableState<*>
        // Each branch sits in its own replace group with a distinct key, so flipping useExternal
        // never hands one branch the other's remembered slot.
        if (useExternal) {
            composer.startReplaceGroup(-1286848992)
            state = FlowStates.collect(model.states, composer, 0, 7)
        } else {
            composer.startReplaceGroup(-1237577932)
            composer.startReplaceGroup(1849434622)
            var remembered = composer.rememberedValue()
            // The Idle state is created on first composition only and reused on every later
            // recomposition.
            if (remembered == Composer.Empty) {
                remembered = mutableStateOf(Idle, structuralEqualityPolicy())
                composer.updateRememberedValue(remembered)
            }
            state = remembered as MutableState<*>
            composer.endReplaceGroup()
        }
        composer.endReplaceGroup()
        // While the result is Loading, the data check below is bypassed, so the Surface is drawn
        // even before any data arrives.
        val loading = (state.value as Result<*>) == Loading
        val overlay = showOverlay
        if (!loading) {
            val data = (state.value as Result<*>).dataOrNull() as Map<*, *>?
            // Nothing to show without data unless the overlay is requested.
            if ((data == null || data.isEmpty()) && !(overlay.value as Boolean)) {
                return Unit
            }
        }
        val modifier = Modifier.padding(bottom = 16.dp)
        val loadingState = this.loadingState
        val dismiss = onDismiss
        val results = scrollState
        val answers = answerState
        composer.compose {
            Surface(
                modifier,
                content = composableLambda(composer, -2029086279, true, CustomizationContent(state, results, loadingState, answers, overlay, dismiss)) as @Composable () -> Unit
            )
        }
        return Unit
    }
}
