package app.callbacks

import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.ComposeHelpers
import app.ui.components.ButtonStyle
import app.ui.components.ContentAlignment
import app.ui.components.Dividers
import app.units.TextUnits
import app.util.AppUtils

/** Recommend card content; [kind] selects the variant. */
class RecommendCardLambda(
    val kind: Int,
    val content: () -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p2 is the composer and p3 the changed bits; a p2 that is not a c0.p_2 or a p3 that is not a
     * Number throws ClassCastException. kind 0 builds the title column, kind 1 the button, and
     * every other value the bottom action bar.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                // The body is left out only when bit 4 of changed is set, bit 0 is clear and
                // composer.x() is true. For example, 0x10 with x() true runs only composer.K(),
                // while 0x11 or 0x00 builds the whole column.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = p0.l_2.a
                    val fillWidth = androidx.compose.foundation.layout.d_2.c
                    val columnPolicy = H.v_2.a(H.k.c, p0.b.A, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = p0.a_2.c(composer, fillWidth)
                    val nodeFactory = O0.j_2.b
                    // Each composer.U() in this branch is closed by one composer.p(true). The
                    // row's closes at the first p(true) and the column's at the last, so the
                    // divider sits in the column below the row, not inside it.
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setPolicy = O0.j_2.f
                    c0.d_2.T(composer, columnPolicy, setPolicy)
                    val setLocals = O0.j_2.e
                    c0.d_2.T(composer, columnLocals, setLocals)
                    val setHash = O0.j_2.g
                    // The key hash is applied on the composer.O path, or when G() differs from
                    // columnHash; an equal stored value is left as is.
                    if (composer.O || composer.G() != columnHash) {
                        ComposeHelpers.applyCompositeKeyHash(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(composer, columnModifier, setModifier)

                    // Title row: the title text and the trailing icon button
                    val rowAlignment = p0.b.x
                    val rowArrangement = H.k.g
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), 0.0f, 6f, 0.0f, 24f, 5
                    )
                    val rowPolicy = H.n0_2.b(rowArrangement, rowAlignment, composer, 54)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = p0.a_2.c(composer, rowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, rowPolicy, setPolicy)
                    c0.d_2.T(composer, rowLocals, setLocals)
                    if (composer.O || composer.G() != rowHash) {
                        ComposeHelpers.applyCompositeKeyHash(rowHash, composer, rowHash, setHash)
                    }
                    c0.d_2.T(composer, rowMaterialized, setModifier)
                    val string = app.support.AppUtils.getComposeString(
                        R.string.recommend_card_title,
                        composer
                    )
                    val titleStyle = X0.H_2.a(
                        (composer.k(Z.H2_2.a) as Z.G2_2).h, 0L, TextUnits.sp(20), null, null, 0L, 0L, null, null,
                        16777213
                    )
                    // The same 16 pads the title and the divider, so changing it moves both.
                    val horizontalPadding = 16f
                    val titleModifier = androidx.compose.foundation.layout.a_2.n(
                        modifier, horizontalPadding, 12f, 4f, 0.0f, 8
                    )
                    // Layout weights must be greater than zero. The literal 1.0 always passes, and
                    // any replacement weight must stay positive.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // With weight 1 and fill true, the title takes the row width left after the
                    // icon button, which is placed after it in the same row.
                    Z.y2_2.b(
                        string, titleModifier.g(LayoutWeightElement(1.0f, true)), 0L, 0L, null, 0L, null, null, 0L, 2,
                        false, 2, 0, null, titleStyle, composer, 0, 3120, 55292
                    )
                    Z.I0_2.i(content, null, false, null, RecommendCardContents.iconButtonContent, composer, 196608, 30)
                    composer.p(true)
                    Dividers.divider(
                        androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2),
                        composer,
                        6
                    )
                    composer.p(true)
                }
                return Unit
            }

            1 -> {
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // kind 1 is a full-width button whose modifier uses the same padding value in
                    // three positions and 0 in the second.
                    val style = ButtonStyle.FilledTonalButton
                    val alignment = ContentAlignment.ContentStart
                    val fillWidth = androidx.compose.foundation.layout.d_2.d(p0.l_2.a, 1.0f)
                    val padding = 16f
                    val buttonModifier = androidx.compose.foundation.layout.a_2.n(
                        fillWidth, padding, 0.0f, padding, padding, 2
                    )
                    android.support.v4.media.session.b.b(
                        style, content, buttonModifier, false, null, alignment,
                        RecommendCardContents.buttonIcon, RecommendCardContents.buttonLabel, composer, 14352774, 24
                    )
                }
                return Unit
            }

            else -> {
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Every kind other than 0 and 1 falls through to the bottom action bar.
                    AppUtils.BottomActionBar(content, composer)
                }
                return Unit
            }
        }
    }
}
