package app.ui.store

import Z.D0_2
import Z.G2_2
import Z.H2_2
import Z.y2_2
import common.UiHelpers

/**
 * Draws a full-width box of the given height with a tap icon above a hint text.
 */
class TapHintContent(val height: Float) : (c0.p_2, Int) -> Unit {
    override fun invoke(composer: c0.p_2, flags: Int) {
        // Uses a two-bit mask, as this lambda has no item parameter.
        if (flags and 3 == 2 && composer.x()) {
            composer.K()
        } else {
            val modifier = p0.l_2.a
            val sized = androidx.compose.foundation.layout.d_2.e(
                androidx.compose.foundation.layout.d_2.d(modifier, 1f),
                height,
            )
            val padding = 16f
            val padded = androidx.compose.foundation.layout.a_2.j(sized, padding)
            val measurePolicy = H.v_2.a(H.k.e, p0.b.B, composer, 54)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materialized = p0.a_2.c(composer, padded)
            val factory = O0.j_2.b
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            c0.d_2.T(composer, measurePolicy, O0.j_2.f)
            c0.d_2.T(composer, localMap, O0.j_2.e)
            val setCompositeKeyHash = O0.j_2.g
            if (composer.O || composer.G() != compositeKeyHash) {
                A.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            c0.d_2.T(composer, materialized, O0.j_2.d)
            // The tap icon is built once and cached
            var icon = a.a_2.b_2
            if (icon == null) {
                // The viewport is 24 by 24 units, the size of a standard Material icon.
                val builder = C0.e_2("Filled.TouchApp", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                val fill = w0.V(w0.v_2.b)
                val path = C0.g_2(0)
                path.k(9f, 11.24f)
                val nodes = path.b
                nodes.add(C0.B_2(7.5f))
                path.e(9f, 6.12f, 10.12f, 5f, 11.5f, 5f)
                path.l(14f, 6.12f, 14f, 7.5f)
                path.o(3.74f)
                path.f(1.21f, -0.81f, 2f, -2.18f, 2f, -3.74f)
                path.e(16f, 5.01f, 13.99f, 3f, 11.5f, 3f)
                path.l(7f, 5.01f, 7f, 7.5f)
                path.e(7f, 9.06f, 7.79f, 10.43f, 9f, 11.24f)
                // The path has two closed subpaths, the finger ring and the hand, each ended by
                // its own close call.
                path.d()
                path.k(18.84f, 15.87f)
                path.j(-4.54f, -2.26f)
                path.f(-0.17f, -0.07f, -0.35f, -0.11f, -0.54f, -0.11f)
                path.g(13f)
                path.o(-6f)
                path.e(13f, 6.67f, 12.33f, 6f, 11.5f, 6f)
                path.l(10f, 6.67f, 10f, 7.5f)
                path.o(10.74f)
                path.f(-3.6f, -0.76f, -3.54f, -0.75f, -3.67f, -0.75f)
                path.f(-0.31f, 0f, -0.59f, 0.13f, -0.79f, 0.33f)
                path.j(-0.79f, 0.8f)
                path.j(4.94f, 4.94f)
                path.e(9.96f, 23.83f, 10.34f, 24f, 10.75f, 24f)
                path.h(6.79f)
                path.f(0.75f, 0f, 1.33f, -0.55f, 1.44f, -1.28f)
                path.j(0.75f, -5.27f)
                path.f(0.01f, -0.07f, 0.02f, -0.14f, 0.02f, -0.2f)
                path.e(19.75f, 16.63f, 19.37f, 16.09f, 18.84f, 15.87f)
                path.d()
                C0.e_2.a(builder, nodes, fill)
                icon = builder.b()
                // Concurrent first calls may both build the icon, but the later write just
                // replaces an equal value.
                a.a_2.b_2 = icon
            }
            D0_2.b(
                icon, "tap", androidx.compose.foundation.layout.a_2.n(modifier, 0f, 0f, 0f, padding, 7), 0L,
                composer, 432, 8,
            )
            val text = UiHelpers.stringResource(R.string.tap_hint, composer)
            val style = (composer.k(H2_2.a) as G2_2).h
            y2_2.b(
                text, null, 0L, 0L, null, 0L, null, i1.g_2(3), 0L, 0, false, 0, 0, null, style, composer,
                0, 0, 65022,
            )
            // Closes the layout node opened above.
            composer.p(true)
        }
    }
}
