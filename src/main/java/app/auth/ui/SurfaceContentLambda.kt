package app.auth.ui

import app.components.ConfigLabelKt
import app.config4.AppConfig
import app.state.UiState
import app.ui2.AppUiUtilsKt
import c0.V
import H.q0_2

/**
 * Both state holders are read at render time, so changes to either recompose the label.
 */
internal class SurfaceContentLambda(@JvmField val stateFlow: V<*>, @JvmField val textState: V<*>, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when(kind){
            0 -> {
                p1 as H.t_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val alignment = p0.b.e
                    val modifier = p0.l_2.a
                    val measurePolicy = H.p_2.e(alignment, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = p0.a_2.c(composer, modifier)
                    val factory = O0.j_2.b
                    // emits the layout node that hosts the label
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, measurePolicy, O0.j_2.f)
                    c0.d_2.T(composer, localMap, O0.j_2.e)
                    val setKeyHash = O0.j_2.g
                    // The key hash is written on insert or when the stored value differs, keeping
                    // state restoration keyed to this position.
                    if (composer.O || composer.G() != compositeKeyHash) {
                        A.a_2.t(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    c0.d_2.T(composer, materialized, O0.j_2.d)
                    // Throws if the unwrapped model is not an AppConfig or the text state does not
                    // hold a String.
                    val model = AppUiUtilsKt.unwrap(stateFlow.value as UiState)
                    ConfigLabelKt.ConfigLabel(model as AppConfig, textState.value as String,
                        androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, 6f, 7), false, 0L, null,
                        0L, 0L, null, null, composer, 384, 508)
                    // Ends the node opened above; must match the start call.
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                p1 as q0_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Same label as kind 0 but without a wrapping node, for callers that already
                    // provide a layout scope.
                    val model = AppUiUtilsKt.unwrap(stateFlow.value as UiState)
                    ConfigLabelKt.ConfigLabel(model as AppConfig, textState.value as String,
                        androidx.compose.foundation.layout.a_2.n(p0.l_2.a, 0.0f, 0.0f, 0.0f, 6f, 7), false, 0L,
                        null, 0L, 0L, null, null, composer, 384, 508)
                }
                return Unit
            }
        }
    }
}
