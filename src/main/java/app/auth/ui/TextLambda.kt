package app.auth.ui

import C0.I_2
import H.q0_2
import Z.D0_2
import Z.y2_2
import w0.V
import Bc.a_2
import C0.e_2
import C0.g_2
import app.ui2.AppUiUtilsKt

internal class TextLambda(@JvmField val text: String, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Kinds 0 to 4 and any unlisted kind behave the same: plain text only.
            0, 1, 2, 3, 4 -> {
                p1 as H.t_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    y2_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return Unit
            }
            5 -> {
                p1 as q0_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The text doubles as the icon description, and the icon gets 8 units of end
                    // padding before the text.
                    D0_2.a(AppUiUtilsKt.painter(2131231108, 6, composer), text,
                        androidx.compose.foundation.layout.a_2.n(p0.l_2.a, 0.0f, 0.0f, 8f, 0.0f, 11), 0L, composer, 384, 8)
                    y2_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return Unit
            }
            6 -> {
                p1 as q0_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // builds the email icon once and caches it
                    val emailIcon = a_2.a_3 ?: run {
                        val generateBuilder = e_2("Filled.Email", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val black = I_2.a
                        val path = V(w0.v_2.b)
                        val parseText = g_2(0)
                        parseText.k(20.0f, 4.0f)
                        parseText.i(4.0f, 4.0f)
                        parseText.f(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        parseText.i(2.0f, 18.0f)
                        parseText.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        parseText.h(16.0f)
                        parseText.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        parseText.i(22.0f, 6.0f)
                        parseText.f(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        parseText.d()
                        parseText.k(20.0f, 8.0f)
                        parseText.j(-8.0f, 5.0f)
                        parseText.j(-8.0f, -5.0f)
                        parseText.i(4.0f, 6.0f)
                        parseText.j(8.0f, 5.0f)
                        parseText.j(8.0f, -5.0f)
                        parseText.o(2.0f)
                        parseText.d()
                        e_2.a(generateBuilder, parseText.b, path)
                        // Caches only after a full build; concurrent first calls could each build
                        // one, with the last write kept.
                        generateBuilder.b().also { a_2.a_3 = it }
                    }
                    D0_2.b(emailIcon, text,
                        androidx.compose.foundation.layout.a_2.n(p0.l_2.a, 0.0f, 0.0f, 8f, 0.0f, 11), 0L, composer, 384, 8)
                    y2_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return Unit
            }
            else -> {
                p1 as H.t_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    y2_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return Unit
            }
        }
    }
}
