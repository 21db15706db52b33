package app.callbacks

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import app.compose.ComposeHelpers
import app.support.AppUtils
import app.support.PainterUtils

/** Permission card content; [kind] selects the variant. */
class PermissionCardLambda(
    val textStyle: X0.H_2,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 is the composer and p2 the changed bits. kind 0 builds the boxed text and every other
     * kind builds the row with the icon and the texts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as c0.p_2
        when (kind) {
            0 -> {
                // The body is skipped only when the low two bits of p2 are exactly 2 (bit 1 set,
                // bit 0 clear) and composer.x() is true. Values 0 and 3 in those bits always
                // build.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val boxModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.a_2.j(p0.l_2.a, 8f), 40f
                    )
                    val boxPolicy = H.p_2.e(p0.b.v, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = p0.a_2.c(composer, boxModifier)
                    val nodeFactory = O0.j_2.b
                    // This box node is closed by the single composer.p(true) after the text, so
                    // the text is its only child.
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, boxPolicy, O0.j_2.f)
                    c0.d_2.T(composer, boxLocals, O0.j_2.e)
                    val setHash = O0.j_2.g
                    // The hash is applied on the composer.O path, or when G() differs from
                    // boxHash.
                    if (composer.O || composer.G() != boxHash) {
                        ComposeHelpers.applyCompositeKeyHash(boxHash, composer, boxHash, setHash)
                    }
                    c0.d_2.T(composer, boxMaterialized, O0.j_2.d)
                    Z.y2_2.b(
                        AppUtils.getComposeString(2132017307, composer), null, 0L, 0L, null, 0L, null, null, 0L, 2,
                        false, 1, 0, null, textStyle, composer, 0, 3120, 55294
                    )
                    composer.p(true)
                }
                return Unit
            }

            else -> {
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val centerVertically = p0.b.y
                    val modifier = p0.l_2.a
                    val padding = 8f
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(modifier, padding, padding)
                    val start = H.k.a
                    val rowPolicy = H.n0_2.b(start, centerVertically, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = p0.a_2.c(composer, rowModifier)
                    val nodeFactory = O0.j_2.b
                    // Two nodes open in this branch: the outer row here and the inner row further
                    // down. The two p(true) calls at the end close the inner row, then the outer
                    // one, so the icon and the inner row are siblings in the outer row.
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setPolicy = O0.j_2.f
                    c0.d_2.T(composer, rowPolicy, setPolicy)
                    val setLocals = O0.j_2.e
                    c0.d_2.T(composer, rowLocals, setLocals)
                    val setHash = O0.j_2.g
                    if (composer.O || composer.G() != rowHash) {
                        ComposeHelpers.applyCompositeKeyHash(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(composer, rowMaterialized, setModifier)
                    // The padding value 8 is used for both axes of the outer row and for one side
                    // of the icon, so changing it shifts both.
                    android.support.v4.media.session.b.k(
                        PainterUtils.painterResource(app.uiIcons.R.drawable.baseline_priority_high_24, 6, composer),
                        "",
                        androidx.compose.foundation.layout.d_2.k(
                            androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, padding, 0.0f, 11), 40f
                        ),
                        null, null, 0.0f, composer, 432, 120
                    )

                    // Inner row holding the texts
                    val bottomPadding = 4f
                    // VerticalAlignElement is chained after the bottom padding, so it applies to
                    // the already padded inner row.
                    val innerModifier = androidx.compose.foundation.layout.a_2.n(
                        modifier, 0.0f, 0.0f, 0.0f, bottomPadding, 7
                    ).g(VerticalAlignElement())
                    val innerPolicy = H.n0_2.b(start, p0.b.x, composer, 0)
                    val innerHash = composer.P
                    val innerLocals = composer.m()
                    val innerMaterialized = p0.a_2.c(composer, innerModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, innerPolicy, setPolicy)
                    c0.d_2.T(composer, innerLocals, setLocals)
                    if (composer.O || composer.G() != innerHash) {
                        ComposeHelpers.applyCompositeKeyHash(innerHash, composer, innerHash, setHash)
                    }
                    c0.d_2.T(composer, innerMaterialized, setModifier)
                    // The header and the two texts after it all belong to the inner row opened
                    // above.
                    val header = AppUtils.getComposeString(R.string.common_header, composer)
                    val headerModifier = androidx.compose.foundation.layout.a_2.n(
                        modifier, 0.0f, 0.0f, bottomPadding, 0.0f, 11
                    )
                    Z.y2_2.b(
                        header, headerModifier, 0L, 0L, c1.l_2.u, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 196656, 0, 65500
                    )
                    Z.y2_2.b(
                        AppUtils.getComposeString(2132017306, composer),
                        androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, bottomPadding, 0.0f, 11),
                        0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, textStyle, composer, 48, 3120, 55292
                    )
                    val turnOn = AppUtils.getComposeString(R.string.turn_on, composer)
                    // Weights must be greater than zero. The literal 1.0 always passes, and any
                    // replacement must stay positive.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // With weight 1 and fill true, the turn-on text takes the inner-row width left
                    // after the header and the body text.
                    Z.y2_2.b(
                        turnOn, LayoutWeightElement(1.0f, true),
                        w0.v_2.b(0.56f, (composer.k(Z.Y_2.a) as Z.W).q), 0L, null, 0L, null, null, 0L, 2, false, 0,
                        0, null, textStyle, composer, 0, 432, 59384
                    )
                    composer.p(true)
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
