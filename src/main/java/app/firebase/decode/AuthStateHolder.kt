package app.firebase.decode

import Z.G2_2
import Z.H2_2
import Z.I0_2
import Z.J1_2
import Z.K1_2
import Z.y2_2
import catalog.ProductItem
import catalog.ProgressItem
import dialogs.LabelDialog
import format.TextFormatter
import icons.LabelIcon
import images.RemoteImage
import labels.Label
import media.ToggleState
import messages.MessageItem
import quiz.QuizContent
import screens.ScreenContent
import texts.StyledText

/**
 * One composable lambda shared by several call sites; caseIndex picks which body runs and captured
 * must be the type that case casts it to, or the cast throws.
 */
class AuthStateHolder(
    val captured: Any,
    val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val composer = o as c0.p_2
                // Bits 0-1 of the changed flags equal to 2 mean no parameter changed; when the
                // composer also allows skipping, the whole body is skipped.
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val state = captured as CoverState
                    composer.Q(-1633490746)
                    val image = state.image
                    // The cached URL is recomputed only when the image or the variant key changes,
                    // so urlForVariant is not called on every recomposition.
                    val changed = composer.f(image) or composer.f("")
                    var remembered = composer.G()
                    // Sentinel check: nothing remembered yet in this slot, so the first
                    // composition always computes the URL.
                    if (changed || remembered === c0.l_2.a) {
                        // A null image yields an empty URL, which sends rendering to the title
                        // fallback below.
                        val newUrl = image?.urlForVariant("") ?: ""
                        composer.a0(newUrl)
                        remembered = newUrl
                    }
                    val url = remembered as String
                    composer.p(false)
                    // Each branch opens its own group with a distinct key so switching between
                    // image and fallback replaces the subtree instead of reusing slots.
                    if (url.isNotEmpty()) {
                        composer.Q(-1881210846)
                        RemoteImage.show(url, null, composer, 1572912, 4028)
                        composer.p(false)
                    } else {
                        composer.Q(-1880994993)
                        val box = androidx.compose.foundation.layout.a_2.j(p0.l_2.a, 4f)
                            .g(androidx.compose.foundation.layout.d_2.c)
                        val measurePolicy = H.p_2.e(
                            p0.b.e,
                            false,
                        )
                        val compositeKeyHash = composer.P
                        val compositionContext = composer.m()
                        val modifier = p0.a_2.c(composer, box)
                        val createNode = O0.j_2.b
                        // Node creation order is fixed: start node, create or reuse, then measure
                        // policy, locals, key hash, modifier, and finally end the node with
                        // p(true).
                        composer.U()
                        if (composer.O) {
                            composer.l(createNode)
                        } else {
                            composer.d0()
                        }
                        c0.d_2.T(
                            composer,
                            measurePolicy,
                            O0.j_2.f,
                        )
                        c0.d_2.T(
                            composer,
                            compositionContext,
                            O0.j_2.e,
                        )
                        val setCompositeKeyHash = O0.j_2.g
                        // The key hash is written only on insert or when the stored value differs,
                        // avoiding a redundant update on every recomposition.
                        if (composer.O || composer.G() != compositeKeyHash) {
                            A.a_2.t(
                                compositeKeyHash,
                                composer,
                                compositeKeyHash,
                                setCompositeKeyHash,
                            )
                        }
                        c0.d_2.T(
                            composer,
                            modifier,
                            O0.j_2.d,
                        )
                        val textStyle = X0.H_2(
                            0L,
                            B5.m_2.A(8),
                            null,
                            null,
                            0L,
                            0,
                            0L,
                            16777213,
                        )
                        StyledText.show(state.title, null, 0L, 0L, null, 0L, 4, 0L, 2, false, 3, null, textStyle, false, false, null, 0, null, null, composer, 0, 199728, 4150782)
                        // Closes the layout node opened by U(); the following p(false) closes the
                        // fallback group, so both must stay paired with their openers.
                        composer.p(true)
                        composer.p(false)
                    }
                }
                Unit
            }

            1 -> {
                val composer = o as c0.p_2
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The trailing ints are changed and default bit masks; they must match the
                    // parameter positions passed, or defaults get applied to explicit arguments.
                    QuizContent.show(captured as QuizManager, null, null, null, null, null, true, false, composer, 1572864, 190)
                }
                Unit
            }

            2 -> {
                val composer = o as c0.p_2
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    (captured as ScreenContent).render(0, composer)
                }
                Unit
            }

            3 -> {
                val composer = o as c0.p_2
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val spacing = H.k.g(4f)
                    val alignment = p0.b.y
                    val box = p0.l_2.a
                    val boxScopeMeasure = H.n0_2.b(
                        spacing,
                        alignment,
                        composer,
                        54,
                    )
                    val compositeKeyHash = composer.P
                    val compositionContext = composer.m()
                    val modifier = p0.a_2.c(composer, box)
                    val createNode = O0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(
                        composer,
                        boxScopeMeasure,
                        O0.j_2.f,
                    )
                    c0.d_2.T(
                        composer,
                        compositionContext,
                        O0.j_2.e,
                    )
                    val setCompositeKeyHash = O0.j_2.g
                    if (composer.O || composer.G() != compositeKeyHash) {
                        A.a_2.t(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash,
                        )
                    }
                    c0.d_2.T(
                        composer,
                        modifier,
                        O0.j_2.d,
                    )
                    val placeholder = captured as Label
                    LabelIcon.show(placeholder, composer, 0)
                    // The name is drawn at 56% alpha of the themed colour so it reads as secondary
                    // text next to the icon.
                    y2_2.b(TextFormatter.displayName(placeholder), null, w0.v_2.b(0.56f, (composer.k(Z.Y_2.a) as Z.W).q), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.k(H2_2.a) as G2_2).l, composer, 0, 0, 65530)
                    composer.p(true)
                }
                Unit
            }

            4 -> {
                val composer = o as c0.p_2
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The label's display name is formatted into a string resource argument, so
                    // the resource text controls where it appears.
                    val text = v2.c_2.R(
                        2132017906,
                        arrayOf<Any?>(
                            TextFormatter.displayName((captured as LabelDialog).label),
                        ),
                        composer,
                    )
                    y2_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                Unit
            }

            5 -> {
                val composer = o as c0.p_2
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val text = v2.c_2.Q(
                        if ((captured as ToggleState).enabled) 2132017458 else 2132017537,
                        composer,
                    )
                    val modifier = androidx.compose.foundation.layout.a_2.j(p0.l_2.a, 4f)
                    y2_2.b(text, modifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.k(H2_2.a) as G2_2).o, composer, 48, 0, 65532)
                }
                Unit
            }

            6 -> {
                val composer = o as c0.p_2
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = p0.l_2.a
                    val spacingSmall = 8f
                    val column = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                        16f,
                        spacingSmall,
                    )
                    val alignment = p0.b.y
                    val spacedBy = H.k.a
                    val columnMeasure =
                        H.n0_2.b(
                            spacedBy,
                            alignment,
                            composer,
                            48,
                        )
                    val compositeKeyHash2 = composer.P
                    val compositionContext2 = composer.m()
                    // The outer row is created first; the inner column below reuses the same node
                    // factory and setters, which is why they are kept in locals.
                    val modifier2 = p0.a_2.c(composer, column)
                    val createNode = O0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = O0.j_2.f
                    c0.d_2.T(
                        composer,
                        columnMeasure,
                        setMeasurePolicy,
                    )
                    val setCompositionLocalMap = O0.j_2.e
                    c0.d_2.T(
                        composer,
                        compositionContext2,
                        setCompositionLocalMap,
                    )
                    val setCompositeKeyHash = O0.j_2.g
                    if (composer.O || composer.G() != compositeKeyHash2) {
                        A.a_2.t(
                            compositeKeyHash2,
                            composer,
                            compositeKeyHash2,
                            setCompositeKeyHash,
                        )
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(
                        composer,
                        modifier2,
                        setModifier,
                    )
                    val item = captured as ProductItem
                    val imageUrl = item.imageUrl
                    val imageSize = 48f
                    // The product image is a fixed 48 square clipped with the themed shape; an
                    // empty or missing URL is handed to the loader as is.
                    android.support.v4.media.session.b.l(
                        imageUrl,
                        "",
                        k4.e_2.g(androidx.compose.foundation.layout.d_2.o(modifier, imageSize), (composer.k(K1_2.a) as J1_2).a),
                        1,
                        imageSize,
                        0.0f,
                        0.0f,
                        null,
                        true,
                        composer,
                        805334064,
                        480,
                    )
                    // Only start padding is set; the mask 14 marks the other three paddings as
                    // defaulted.
                    val vSpace = androidx.compose.foundation.layout.a_2.n(modifier, spacingSmall, 0.0f, 0.0f, 0.0f, 14)
                    val column2 = H.v_2.a(
                        H.k.c,
                        p0.b.A,
                        composer,
                        0,
                    )
                    val compositeKeyHash = composer.P
                    val compositionContext = composer.m()
                    val modifier3 = p0.a_2.c(composer, vSpace)
                    composer.U()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(
                        composer,
                        column2,
                        setMeasurePolicy,
                    )
                    c0.d_2.T(
                        composer,
                        compositionContext,
                        setCompositionLocalMap,
                    )
                    if (composer.O || composer.G() != compositeKeyHash) {
                        A.a_2.t(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash,
                        )
                    }
                    c0.d_2.T(
                        composer,
                        modifier3,
                        setModifier,
                    )
                    val country = item.price
                    // A zero or negative price hides the whole price area, including any discount.
                    val hasPrice = country > 0.0
                    val discountPrice = item.discountPrice
                    // The discount line is shown only when it is positive and below the regular price
                    val max = hasPrice && discountPrice > 0.0 && country - discountPrice > 0.0
                    // Fixed ARGB colour for the discounted price, independent of the theme.
                    val discountColor = w0.N_2.d(4293538339L)
                    val nameStyle = I0_2.o(composer).n
                    val nameColor = I0_2.n(composer).i
                    y2_2.b(item.name, null, nameColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0, 65530)
                    // Group wrapping the optional price area; its closing p(false) is part of the
                    // t call at the end, so the group count stays balanced whether or not a price
                    // is shown.
                    composer.Q(-1162129735)
                    if (hasPrice) {
                        if (max) {
                            composer.Q(-1666247548)
                            val boxScopeMeasure2 =
                                H.n0_2.b(
                                    H.k.g(4f),
                                    p0.b.x,
                                    composer,
                                    6,
                                )
                            val compositeKeyHash3 = composer.P
                            val compositionContext3 = composer.m()
                            val modifier4 = p0.a_2.c(composer, modifier)
                            composer.U()
                            if (composer.O) {
                                composer.l(createNode)
                            } else {
                                composer.d0()
                            }
                            c0.d_2.T(
                                composer,
                                boxScopeMeasure2,
                                setMeasurePolicy,
                            )
                            c0.d_2.T(
                                composer,
                                compositionContext3,
                                setCompositionLocalMap,
                            )
                            if (composer.O || composer.G() != compositeKeyHash3) {
                                A.a_2.t(
                                    compositeKeyHash3,
                                    composer,
                                    compositeKeyHash3,
                                    setCompositeKeyHash,
                                )
                            }
                            c0.d_2.T(
                                composer,
                                modifier4,
                                setModifier,
                            )
                            y2_2.b(
                                v2.c_2.R(2132017928, arrayOf<Any?>(k4.e_2.H(discountPrice)), composer),
                                null,
                                discountColor,
                                0L,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                I0_2.o(composer).n,
                                composer,
                                384,
                                0,
                                65530,
                            )
                            // With a discount the regular price is struck through and dimmed to
                            // 56% alpha; without one it is shown at 72% alpha.
                            val text2 = v2.c_2.R(2132017928, arrayOf<Any?>(k4.e_2.H(country)), composer)
                            val decoration = i1.h_2.d
                            val priceStyle = I0_2.o(composer).l
                            y2_2.b(
                                text2,
                                null,
                                w0.v_2.b(0.56f, I0_2.n(composer).q),
                                0L,
                                null,
                                0L,
                                decoration,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                priceStyle,
                                composer,
                                100663296,
                                0,
                                65274,
                            )
                            composer.p(true)
                            composer.p(false)
                        } else {
                            composer.Q(-1665500758)
                            val text2 = v2.c_2.R(2132017928, arrayOf<Any?>(k4.e_2.H(country)), composer)
                            val priceStyle = I0_2.o(composer).n
                            y2_2.b(
                                text2,
                                null,
                                w0.v_2.b(0.72f, I0_2.n(composer).q),
                                0L,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                priceStyle,
                                composer,
                                0,
                                0,
                                65530,
                            )
                            composer.p(false)
                        }
                    }
                    // Closes the price group, then the inner column and the outer row, in that
                    // order.
                    d1.j_2.t(composer, false, true, true)
                }
                Unit
            }

            7 -> {
                val composer = o as c0.p_2
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val item = captured as ProgressItem
                    // Title, progress and count are read from observed values, so changes to them
                    // recompose this body; the casts assume String and Number contents.
                    val title = item.title.value as String
                    val typography = H2_2.a
                    val titleStyle = (composer.k(typography) as G2_2).n
                    val colors = Z.Y_2.a
                    y2_2.b(title, null, w0.v_2.b(0.56f, (composer.k(colors) as Z.W).q), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val padded = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.e(p0.l_2.a, 16f),
                        8f, 0.0f, 2,
                    )
                    // The progress fraction is narrowed from Double to Float and total truncated
                    // to Int for the indicator.
                    k4.e_2.c((item.progress.value as Number).toDouble().toFloat(), padded, null, item.total.toInt(), 0L, 0L, composer, 48, 52)
                    val count = (item.count.value as Number).toLong()
                    val countText = v2.c_2.R(2132017521, arrayOf<Any?>(count), composer)
                    val countStyle = (composer.k(typography) as G2_2).n
                    y2_2.b(
                        countText,
                        null,
                        w0.v_2.b(0.56f, (composer.k(colors) as Z.W).q),
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        countStyle,
                        composer,
                        0,
                        0,
                        65530,
                    )
                }
                Unit
            }

            else -> {
                val composer = o as c0.p_2
                if ((((o1 as Number).toInt()) and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    I0_2.l((captured as MessageItem).text, null, null, composer, 0, 6)
                }
                Unit
            }
        }
    }
}
