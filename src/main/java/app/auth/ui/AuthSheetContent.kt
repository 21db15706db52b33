package app.auth.ui

import Z.G2_2
import Z.H2_2
import Z.y2_2
import app.ui.dispatch.DispatchingLambda
import app.ui.widget.UiHelpers

/**
 * Sheet body: a header, a selector over [providers] showing [title] (or a default label when it is
 * null), padded above the bottom inset.
 */
class AuthSheetContent(
    val title: String?,
    val providers: List<*>?,
    val onProviderSelected: Nc.m_2?,
) : Function4<H.g0_2, () -> Unit, c0.p_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        insetsPadding: H.g0_2,
        close: () -> Unit,
        composer: c0.p_2,
        changed: Int,
    ) {
        // Parameters whose stability bits are already supplied by the caller are not re-checked;
        // otherwise a change is recorded as 4 and no change as 2.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(insetsPadding)) 4 else 2) or changed
        } else {
            changed
        }
        // The close callback uses the next bit pair: 32 when changed, 16 when not.
        dirty = if ((changed and 0x30) == 0) dirty or (if (composer.h(close)) 32 else 16) else dirty
        // Skipping needs both parameters unchanged (146 = 0x80 | 0x10 | 0x2) and the composer able
        // to skip.
        if ((dirty and 0x93) == 146 && composer.x()) {
            composer.K()
        } else {
            val modifier = p0.l_2.a
            val spacing = 16f
            val paddedModifier = c4.t_2.d0(modifier, 0.0f, insetsPadding.c(), spacing, 1)
            val measurePolicy = H.v_2.a(H.k.c, p0.b.A, composer, 0)
            val keyHash = composer.P
            val localMap = composer.m()
            val materializedModifier = p0.a_2.c(composer, paddedModifier)
            val nodeFactory = O0.j_2.b
            composer.U()
            // A new layout node is created on first insertion; otherwise the existing one is
            // reused.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            c0.d_2.T(composer, measurePolicy, O0.j_2.f)
            c0.d_2.T(composer, localMap, O0.j_2.e)
            val setKeyHash = O0.j_2.g
            // The key hash is rewritten only on insertion or when the stored value differs, to
            // avoid needless updates.
            if (composer.O || composer.G() != keyHash) {
                A.a_2.t(keyHash, composer, keyHash, setKeyHash)
            }
            c0.d_2.T(composer, materializedModifier, O0.j_2.d)
            y2_2.b(
                v2.c_2.Q(2132017546, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.k(H2_2.a) as G2_2).h, composer, 0, 0, 65534,
            )
            H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, 8f))
            // A null title falls through to the default label below.
            val currentTitle = this.title ?: null
            composer.Q(30604841)
            val selectedText = currentTitle ?: v2.c_2.Q(2132017545, composer)
            composer.p(false)
            composer.Q(-1633490746)
            val events = onProviderSelected
            // The selection handler is rebuilt when the events target changes or close is marked
            // changed; otherwise the remembered instance is kept.
            val invalid = composer.f(events) or ((dirty and 0x70) == 32)
            var remembered = composer.G()
            if (invalid || remembered == c0.l_2.a) {
                remembered = DispatchingLambda(2, events, close)
                composer.a0(remembered)
            }
            val onSelect = remembered as Function1<Any?, Unit>
            composer.p(false)
            UiHelpers.dropdownField("", selectedText, false, providers, onSelect, composer, 6, 4)
            H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, spacing))
            // Closes the column group opened above.
            composer.p(true)
        }
    }
}
