package app.auth.ui

import H.n0_2
import Z.y2_2
import app.support.AppUtils
import app.ui2.AppUiUtilsKt

/**
 * Kinds 0 and 1 require String content; kind 2 requires a List, which the list constructor
 * guarantees.
 */
internal class ButtonContentLambda private constructor(@JvmField val kind: Int, @JvmField val content: Any?, @JvmField val color: Long) : (Any?, Any?, Any?) -> Any? {

    constructor(color: Long, content: List<*>) : this(2, content, color)

    /**
     * The caller picks the kind; passing 2 with a String content fails on the list cast.
     */
    constructor(content: String, color: Long, kind: Int) : this(kind, content, color)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as H.t_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    y2_2.b(content as String, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return Unit
            }
            1 -> {
                p1 as H.t_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    y2_2.b(content as String, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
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
                    val spacing = H.k.g(8f)
                    val modifier = p0.l_2.a
                    // Items are spaced 8 units apart with the given vertical alignment.
                    val arrangement2 = n0_2.b(spacing, p0.b.x, composer, 6)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = p0.a_2.c(composer, modifier)
                    val factory = O0.j_2.b
                    // emits the row node holding the title and the list
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, arrangement2, O0.j_2.f)
                    c0.d_2.T(composer, localMap, O0.j_2.e)
                    val setKeyHash = O0.j_2.g
                    if (composer.O || composer.G() != compositeKeyHash) {
                        A.a_2.t(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    c0.d_2.T(composer, materialized, O0.j_2.d)
                    y2_2.b(
                        AppUtils.getString(2132017473, composer), null, color,
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
                    )
                    // An empty list still renders the title.
                    AppUiUtilsKt.ItemList(content as List<*>, composer, 0)
                    // Ends the row node started above.
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
