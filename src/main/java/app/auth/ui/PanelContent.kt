package app.auth.ui

import H.n0_2
import Z.D0_2
import Z.G2_2
import Z.H2_2
import Z.I0_2
import Z.J1_2
import Z.K1_2
import Z.W
import Z.Y_2
import Z.y2_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.catalog.SignItem
import app.content.ContentImage
import app.content.Sign
import app.content.SignImageDetail
import app.purchase.ui.ListLayoutSpec
import app.serialization.AuthProvider
import app.ui4.AuthUtils
import c0.P_2
import c0.V
import quiz.ui2.QuizUiLambdas

/**
 * kind picks the layout in invoke, and the five shared fields mean different things per kind. For
 * kind 0: source is the title, detail the description, payload the providers, flag the footer
 * switch, target the select callback. For kind 1: source is the SignItem, detail the purchased
 * state, flag the last-row marker, payload the ListLayoutSpec, target the image-map state. The
 * casts in invoke hold only for the constructor that set the same kind.
 */
class PanelContent : zc.e_2 {
    // 0 renders the sign-in provider panel, 1 renders a single sign row.
    @JvmField
    val kind: Int

    @JvmField
    val source: Any?

    @JvmField
    val detail: Any?

    @JvmField
    val flag: Boolean

    @JvmField
    val payload: Any?

    @JvmField
    val target: Any?

    constructor(item: SignItem, purchasedState: V, isLast: Boolean, layoutSpec: ListLayoutSpec, imageState: V) {
        kind = 1
        source = item
        detail = purchasedState
        flag = isLast
        payload = layoutSpec
        target = imageState
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as c0.p_2
                // When the low two bits of o1 equal 2 and composer.x() is true, nothing is drawn
                // and only composer.K() runs. Either branch returns mc.D_2.a.
                if (((o1 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = p0.l_2.a
                    val fullWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    val padding = 16f
                    val columnModifier = androidx.compose.foundation.layout.a_2.j(fullWidth, padding)
                    val columnPolicy = H.v_2.a(H.k.c, p0.b.A, composer, 0)
                    val compositeKey = composer.P
                    val locals = composer.m()
                    val materialized = p0.a_2.c(composer, columnModifier)
                    val factory = O0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, columnPolicy, O0.j_2.f)
                    c0.d_2.T(composer, locals, O0.j_2.e)
                    val setCompositeKey = O0.j_2.g
                    if (composer.O || composer.G() != compositeKey) {
                        A.a_2.t(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    c0.d_2.T(composer, materialized, O0.j_2.d)
                    // Every composer.Q call here is matched by a later composer.p(false), even
                    // when its branch draws nothing. Keep that pairing when adding or removing
                    // branches.
                    composer.Q(305387031)
                    val title = source as String
                    // An empty title draws nothing, and its 8 bottom spacing goes with it.
                    if (title.length > 0) {
                        val titleStyle = (composer.k(H2_2.a) as G2_2).g
                        y2_2.b(title, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, 8f, 7), 0L, 0L,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                    }
                    composer.p(false)
                    composer.Q(305392583)
                    val description = detail as String
                    // An empty description is skipped. When shown, it uses the theme colour at
                    // 0.56 alpha and 16 bottom spacing.
                    if (description.length > 0) {
                        val descriptionColor = w0.v_2.b(0.56f, (composer.k(Y_2.a) as W).q)
                        val descriptionStyle = (composer.k(H2_2.a) as G2_2).k
                        y2_2.b(description, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, padding, 7),
                            descriptionColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle,
                            composer, 48, 0, 65528)
                    }
                    composer.p(false)
                    composer.Q(305403768)
                    @Suppress("UNCHECKED_CAST")
                    val providers = payload as List<AuthProvider>
                    for (provider in providers) {
                        composer.Q(-1633490746)
                        val onSelect = target as zc.c_2
                        // A new SelectAction is built only when onSelect or the provider's ordinal
                        // changed, or the slot still holds c0.l_2.a. Otherwise the stored action
                        // is reused.
                        val changed = composer.f(onSelect) or composer.d(provider.ordinal)
                        var action = composer.G()
                        if (changed || action === c0.l_2.a) {
                            action = SelectAction(onSelect, provider, 1)
                            composer.a0(action)
                        }
                        val onClick = action as zc.a_2
                        composer.p(false)
                        AuthUtils.providerButton(provider, onClick, composer, 0)
                        // An 8-high spacer follows every provider button, the last one included.
                        H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, 8f))
                    }
                    composer.p(false)
                    composer.Q(305410568)
                    // The footer needs both flag and a non-empty string from the first resource.
                    // That string is then passed as the single format argument of the second
                    // resource.
                    if (flag) {
                        val footer = v2.c_2.Q(2132017770, composer)
                        if (footer.length > 0) {
                            val footerText = v2.c_2.R(2132017547, arrayOf<Any>(footer), composer)
                            val footerColor = w0.v_2.b(0.56f, (composer.k(Y_2.a) as W).q)
                            val footerStyle = (composer.k(H2_2.a) as G2_2).l
                            c4.t_2.c(footerText, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 8f, 0.0f, 0.0f, 13),
                                footerColor, 0L, null, 0L, 0, 0L, 0, false, 0, null, footerStyle, false, true, null, 0,
                                null, null, composer, 48, 12582912, 4030456)
                        }
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return mc.D_2.a
            }
            else -> {
                val composer = o as c0.p_2
                if (((o1 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // detail's value must be a Boolean. A row is available when it is purchased or
                    // item.free is true.
                    val purchased = (detail as V).value as Boolean
                    val item = source as SignItem
                    val available = purchased || item.free
                    val modifier = p0.l_2.a
                    val columnArrangement = H.k.c
                    val columnAlignment = p0.b.A
                    val columnPolicy = H.v_2.a(columnArrangement, columnAlignment, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = p0.a_2.c(composer, modifier)
                    val factory = O0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = O0.j_2.f
                    c0.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = O0.j_2.e
                    c0.d_2.T(composer, columnLocals, setLocals)
                    val setCompositeKey = O0.j_2.g
                    if (composer.O || composer.G() != columnKey) {
                        A.a_2.t(columnKey, composer, columnKey, setCompositeKey)
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(composer, columnModifier, setModifier)
                    val fullWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    val bottomPadding = 8f
                    val smallPadding = bottomPadding
                    val largePadding = 16f
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(fullWidth, largePadding, smallPadding, 0.0f,
                        bottomPadding, 4)
                    val rowAlignment = p0.b.y
                    val rowPolicy = n0_2.b(H.k.a, rowAlignment, composer, 54)
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = p0.a_2.c(composer, rowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, rowPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, rowLocals, setLocals)
                    if (composer.O || composer.G() != rowKey) {
                        A.a_2.t(rowKey, composer, rowKey, setCompositeKey)
                    }
                    c0.d_2.T(composer, rowMaterialized, setModifier)
                    val sign: Sign = item.sign
                    // The image detail is looked up only when a first image exists and has a key.
                    // A key absent from the map also yields null.
                    val firstImage = nc.m_2.x0(sign.images) as ContentImage?
                    val imageKey: String? = firstImage?.key
                    val imageDetail: SignImageDetail? = if (firstImage != null && imageKey != null) {
                        ((target as V).value as Map<*, *>)[imageKey] as SignImageDetail?
                    } else {
                        null
                    }
                    val layoutSpec = payload as ListLayoutSpec
                    val imageModifier = k4.e_2.g(androidx.compose.foundation.layout.d_2.o(modifier, layoutSpec.imageWidth),
                        (composer.k(K1_2.a) as J1_2).a)
                    val locked = !available
                    composer.Q(1849434622)
                    // No change keys are checked here, so the QuizUiLambdas(6) instance is created
                    // once and reused on every later pass. The text semantics below follow the
                    // same rule.
                    var imageProperties = composer.G()
                    val empty: P_2 = c0.l_2.a
                    if (imageProperties === empty) {
                        imageProperties = QuizUiLambdas(6)
                        composer.a0(imageProperties)
                    }
                    val imageSemantics = imageProperties as zc.c_2
                    composer.p(false)
                    // locked goes to both the image and the text column modifiers, so the two
                    // always agree for one row.
                    val semanticImageModifier = c4.t_2.E(imageModifier, locked, imageSemantics)
                    val signName = sign.name
                    val inset = layoutSpec.imageInset
                    android.support.v4.media.session.b.m(imageDetail, null, signName, null, semanticImageModifier, 0.0f,
                        inset, inset, inset, null, composer, 0, 0, 3626)
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.o(modifier, largePadding))
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val weightedModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.d(LayoutWeightElement(1.0f, true), 1.0f), 0.0f, 0.0f,
                        smallPadding, 0.0f, 11)
                    composer.Q(1849434622)
                    var textProperties = composer.G()
                    if (textProperties === empty) {
                        textProperties = QuizUiLambdas(7)
                        composer.a0(textProperties)
                    }
                    val textSemantics = textProperties as zc.c_2
                    composer.p(false)
                    val textColumnModifier = c4.t_2.E(weightedModifier, locked, textSemantics)
                    val textColumnPolicy = H.v_2.a(columnArrangement, columnAlignment, composer, 0)
                    val textColumnKey = composer.P
                    val textColumnLocals = composer.m()
                    val textColumnMaterialized = p0.a_2.c(composer, textColumnModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, textColumnPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, textColumnLocals, setLocals)
                    if (composer.O || composer.G() != textColumnKey) {
                        A.a_2.t(textColumnKey, composer, textColumnKey, setCompositeKey)
                    }
                    c0.d_2.T(composer, textColumnMaterialized, setModifier)
                    val labelStyle = (composer.k(H2_2.a) as G2_2).m
                    y2_2.b(sign.name, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0,
                        0, 65534)
                    composer.p(true)
                    composer.Q(-76434846)
                    // The lock icon is drawn only for rows that are neither purchased nor free. It
                    // uses the theme colour at 0.38 alpha.
                    if (!available) {
                        val lockPainter = AuthUtils.loadPainter(2131231052, 6, composer)
                        val lockColor = w0.v_2.b(0.38f, (composer.k(Y_2.a) as W).q)
                        D0_2.a(lockPainter, "lock",
                            androidx.compose.foundation.layout.a_2.n(modifier, largePadding, 0.0f, 10f, 0.0f, 10), lockColor,
                            composer, 432, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.Q(1418809485)
                    // flag is isLast here, so every row except the last gets a 1-thick divider at
                    // 0.12 alpha, inset 16 from the start.
                    if (!flag) {
                        val dividerColor = w0.v_2.b(0.12f, (composer.k(Y_2.a) as W).q)
                        I0_2.d(androidx.compose.foundation.layout.a_2.n(modifier, largePadding, 0.0f, 0.0f, 0.0f, 14), 1f,
                            dividerColor, composer, 54, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return mc.D_2.a
            }
        }
    }

    /**
     * providers is stored as List<*> and cast to List<AuthProvider> in invoke. That cast is
     * unchecked, so a wrong element type fails only when the loop reads it.
     */
    constructor(title: String, description: String, providers: List<*>, showFooter: Boolean, onSelect: zc.c_2) {
        kind = 0
        source = title
        detail = description
        payload = providers
        flag = showFooter
        target = onSelect
    }
}
