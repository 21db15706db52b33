package app.ui.components

import Z.G2_2
import Z.H2_2
import Z.J1_2
import Z.K1_2
import Z.m2_2
import Z.y2_2
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.analytics.AnalyticsTracker
import app.analytics.IdStateAction
import app.analytics.LinkAction
import app.analytics.StatePairAction
import app.compose.ComposableSingletons
import callbacks.CallbackLambda
import cards.CardModel
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import com.zalvovik.testapp.ui.quiz.quiz.QuizViewModel
import content.ContentState
import content.ReadyState
import fields.IdFieldLambda
import items.ItemInfo
import items.ItemSection
import labels.TextLambda
import model.QuizUiState
import model.SelectionState
import picker.SelectionListener
import picker.StateLambda
import quiz.ui.QuizScreenViewModel
import quiz.ui.QuizStateUpdater
import sections.SectionLambda
import settings.DisplayMode
import settings.HeaderState

/**
 * Composable content shared by several screens; [branch] selects which one is emitted.
 */
class QuizContentLambda(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val branch: Int,
) : zc.f_2 {

    /**
     * The three-argument form always selects branch 0, the settings-style content that needs
     * padding, a tracker id and an analytics tracker.
     */
    constructor(primary: H.g0_2?, secondary: String?, tertiary: AnalyticsTracker?) : this(primary, secondary, tertiary, 0) {
        val displayMode = DisplayMode.NORMAL
    }

    /**
     * Receives the scope, the composer and the changed-bits mask; each branch casts primary,
     * secondary and tertiary to the types it needs, so a mismatched branch fails with a cast
     * exception.
     */
    override fun e(p1: Any?, p2: Any?, p3: Any?): Any? {
        val emptySuffix = ""
        val modifierCompanion = p0.l_2.a
        val emptyMarker = c0.l_2.a
        val unit = mc.D_2.a
        when (branch) {
            0 -> {
                val scope = p1 as H.y_2
                val composer = p2 as c0.p_2
                // Bits 0x11 of the mask decide skipping: the value 16 means no parameter is known
                // to have changed, so the group may be skipped.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val baseModifier = c.a_2.b0(modifierCompanion, c.a_2.Q(composer))
                    val horizontalPadding = 16f
                    val paddedModifier = c4.t_2.d0(baseModifier, 0f, c4.t_2.o(primary as H.g0_2), horizontalPadding, 1)
                    val measurePolicy = H.v_2.a(H.k.c, p0.b.A, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = p0.a_2.c(composer, paddedModifier)
                    val nodeFactory = O0.j_2.b
                    // Node emission: create a new layout node when inserting, otherwise reuse the
                    // existing one, then set the measure policy, locals, key hash and modifier in
                    // that order.
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, measurePolicy, O0.j_2.f)
                    c0.d_2.T(composer, localMap, O0.j_2.e)
                    val setCompositeKeyHash = O0.j_2.g
                    // The composite key hash is written only on insertion or when the stored value
                    // differs, avoiding a redundant update on every recomposition.
                    if (composer.O || composer.G() != compositeKeyHash) {
                        A.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    c0.d_2.T(composer, materializedModifier, O0.j_2.d)
                    val title = v2.c_2.Q(2132017893, composer)
                    val typographyLocal = H2_2.a
                    y2_2.b(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(typographyLocal) as G2_2).h, composer, 0, 0, 65534)
                    val largeSpacing = 32f
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifierCompanion, largeSpacing))
                    y2_2.b(v2.c_2.Q(2132017679, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(typographyLocal) as G2_2).k, composer, 0, 0, 65534)
                    val dividerPadding = 24f
                    val dividerModifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, 0f, dividerPadding, 1)
                    val colorSchemeLocal = Z.Y_2.a
                    val dividerColor = (composer.k(colorSchemeLocal) as Z.W).A_3
                    val dividerThickness = 0.5f
                    android.support.v4.media.session.b.g(dividerModifier, dividerThickness, dividerColor, composer, 54, 0)
                    val label = v2.c_2.Q(2132017489, composer)
                    val labelStyle = (composer.k(typographyLocal) as G2_2).n
                    y2_2.b(label, null, w0.v_2.b(0.56f, (composer.k(colorSchemeLocal) as Z.W).q), 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
                    // The secondary value is shown as an id and passed to the copy, link and
                    // message actions, so all of them see the same string.
                    val trackerFactory = secondary as String
                    S.W.c(null, k0.b.b(1151803636, IdTextLambda(trackerFactory, 0), composer), composer, 48)
                    val smallSpacing = 8f
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifierCompanion, smallSpacing))
                    val clipboard = composer.k(P0.q0_2.d) as P0.n0_2
                    val context = composer.k(AndroidCompositionLocals_androidKt.b_2) as Context
                    val privacyPolicyTitle = v2.c_2.Q(2132017813, composer)
                    val reportIssueSubject = v2.c_2.Q(2132017400, composer)
                    val emailBody = v2.c_2.R(2132017825, arrayOf<Any?>(trackerFactory), composer)
                    val reportIssueMail = v2.c_2.Q(2132017812, composer)
                    val termsOfUseTitle = v2.c_2.Q(2132017790, composer)
                    composer.Q(1849434622)
                    // The remembered state starts as an empty string and lives for as long as this
                    // group stays in the composition.
                    var rememberedState = composer.G()
                    if (rememberedState === emptyMarker) {
                        rememberedState = c0.d_2.M("", c0.P_2.f)
                        composer.a0(rememberedState)
                    }
                    val isGdprVisible = rememberedState as c0.V
                    composer.p(false)
                    composer.Q(-1224400529)
                    // The copy action is rebuilt only when the clipboard or the id changes;
                    // otherwise the cached instance is reused so the clickable keeps a stable
                    // callback.
                    val copyChanged = composer.h(clipboard) or composer.f(trackerFactory)
                    var copyAction = composer.G()
                    if (copyChanged || copyAction === emptyMarker) {
                        copyAction = IdStateAction(clipboard, trackerFactory, isGdprVisible, 2)
                        composer.a0(copyAction)
                    }
                    val isTosVisible = copyAction as zc.a_2
                    composer.p(false)
                    Z.I0_2.k(isTosVisible, null, false, null, null, null,
                        H.i0_2(horizontalPadding, smallSpacing, dividerPadding, smallSpacing),
                        k0.b.b(-335594491, IdFieldLambda(7, trackerFactory, isGdprVisible), composer), composer, 805306368, 382)
                    Z.I0_2.h(androidx.compose.foundation.layout.a_2.l(modifierCompanion, 0f, dividerPadding, 1), dividerThickness,
                        (composer.k(colorSchemeLocal) as Z.W).A_3, composer, 54)
                    y2_2.b(v2.c_2.Q(2132017887, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(typographyLocal) as G2_2).h, composer, 0, 0, 65534)
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifierCompanion, smallSpacing))
                    composer.Q(-2128643822)
                    // Each link row is emitted only when both of its strings are non-empty, so an
                    // empty resource hides the row instead of showing a blank entry.
                    val subjectLength = reportIssueSubject.length
                    val displayMode = DisplayMode.NORMAL
                    val tracker = tertiary as AnalyticsTracker
                    if (subjectLength > 0 && termsOfUseTitle.length > 0) {
                        composer.Q(-1224400529)
                        // The composer.d(0) term adds a constant key to the change check; the
                        // action is still rebuilt whenever the subject, context, tracker or id
                        // changes.
                        val linkChanged = composer.f(reportIssueSubject) or composer.h(context) or composer.h(tracker) or
                            composer.f(trackerFactory) or composer.d(0)
                        var linkAction = composer.G()
                        if (linkChanged || linkAction === emptyMarker) {
                            linkAction = LinkAction(reportIssueSubject, tracker, trackerFactory, context)
                            composer.a0(linkAction)
                        }
                        val isSymptomsVisible = linkAction as zc.a_2
                        composer.p(false)
                        Z.I0_2.b(isSymptomsVisible, null, false, null, null, null, null,
                            H.i0_2(horizontalPadding, smallSpacing, dividerPadding, smallSpacing),
                            k0.b.b(828870476, TextLambda(termsOfUseTitle, 5), composer), composer, 805306368, 382)
                    }
                    composer.p(false)
                    composer.Q(-2128607380)
                    // The support-message row likewise needs both the mail label and the title to
                    // be non-empty.
                    if (reportIssueMail.length > 0 && privacyPolicyTitle.length > 0) {
                        composer.Q(-1224400529)
                        val messageChanged = composer.f(privacyPolicyTitle) or composer.f(emailBody) or composer.h(context) or
                            composer.h(tracker) or composer.f(trackerFactory) or composer.d(0)
                        var messageAction = composer.G()
                        if (messageChanged || messageAction === emptyMarker) {
                            messageAction = SupportMessageAction(tracker, trackerFactory, privacyPolicyTitle, emailBody, context)
                            composer.a0(messageAction)
                        }
                        val isOtherVisible = messageAction as zc.a_2
                        composer.p(false)
                        Z.I0_2.b(isOtherVisible, null, false, null, null, null, null,
                            H.i0_2(horizontalPadding, smallSpacing, dividerPadding, smallSpacing),
                            k0.b.b(-842839883, TextLambda(reportIssueMail, 6), composer), composer, 805306368, 382)
                    }
                    composer.p(false)
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifierCompanion, largeSpacing))
                    // Ends the column node opened above; every start must be matched or the slot
                    // table goes out of balance.
                    composer.p(true)
                }
            }
            1 -> {
                val scope = p1 as A.H_2
                val composer = p2 as c0.p_2
                (p3 as Number).toInt()
                // Bottom-only padding of 16 under the box; the final argument is a flag mask for
                // the padding sides left at default.
                val boxModifier = androidx.compose.foundation.layout.a_2.n(p0.l_2.a, 0f, 0f, 0f, 16f, 7)
                val measurePolicy = H.p_2.e(p0.b.a, false)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val materializedModifier = p0.a_2.c(composer, boxModifier)
                val nodeFactory = O0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                c0.d_2.T(composer, measurePolicy, O0.j_2.f)
                c0.d_2.T(composer, localMap, O0.j_2.e)
                val setCompositeKeyHash = O0.j_2.g
                if (composer.O || composer.G() != compositeKeyHash) {
                    A.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                c0.d_2.T(composer, materializedModifier, O0.j_2.d)
                val card = primary as CardModel
                composer.Q(5004770)
                val sheetAction = tertiary as zc.c_2
                val actionChanged = composer.f(sheetAction)
                var rememberedAction = composer.G()
                // The callback wraps the sheet action and is rebuilt only when that action
                // changes.
                if (actionChanged || rememberedAction === emptyMarker) {
                    rememberedAction = CallbackLambda(sheetAction, 4)
                    composer.a0(rememberedAction)
                }
                val action = rememberedAction as zc.c_2
                composer.p(false)
                D5.b.d(secondary as String, card.title, card.text, card.image, card.footer, 0f, card.accent, card.background,
                    null, action, composer, 0, 288)
                composer.p(true)
            }
            2 -> {
                val scope = p1 as A.H_2
                val composer = p2 as c0.p_2
                (p3 as Number).toInt()
                val columnModifier = p0.l_2.a
                val measurePolicy = H.v_2.a(H.k.c, p0.b.A, composer, 0)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val materializedModifier = p0.a_2.c(composer, columnModifier)
                val nodeFactory = O0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                c0.d_2.T(composer, measurePolicy, O0.j_2.f)
                c0.d_2.T(composer, localMap, O0.j_2.e)
                val setCompositeKeyHash = O0.j_2.g
                if (composer.O || composer.G() != compositeKeyHash) {
                    A.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                c0.d_2.T(composer, materializedModifier, O0.j_2.d)
                val spacing = 4f
                android.support.v4.media.session.b.g(androidx.compose.foundation.layout.a_2.l(columnModifier, 0f, spacing, 1), 0f,
                    0L, composer, 6, 6)
                val header = v2.c_2.Q(2132017471, composer)
                val headerModifier = androidx.compose.foundation.layout.a_2.n(columnModifier, 0f, spacing, 0f, spacing, 5)
                val headerStyle = (composer.k(H2_2.a) as G2_2).m
                y2_2.b(header, headerModifier, w0.v_2.b(0.56f, (composer.k(Z.Y_2.a) as Z.W).q), 0L, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, headerStyle, composer, 0, 0, 65528)
                N5.e_2.N(primary as List<*>, secondary as String, tertiary as SelectionListener, null, false, composer, 6, 24)
                composer.p(true)
            }
            3 -> {
                val scope = p1 as I.c_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val title = v2.c_2.Q(2132017499, composer)
                    val titleModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1f), 16f, 0f, 0f, 4f, 6)
                    val titleStyle = (composer.k(H2_2.a) as G2_2).l
                    y2_2.b(title, titleModifier, w0.v_2.b(0.56f, (composer.k(Z.Y_2.a) as Z.W).q), 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528)
                    // Both states are read during composition, so a change in the selection or the
                    // feature setup recomposes this section.
                    val selectedId = ((secondary as c0.V).value as SelectionState).selectedId
                    val features = ((tertiary as c0.V).value as QuizFeatureClientSetup).features
                    composer.Q(5004770)
                    val viewModel = primary as QuizScreenViewModel
                    val viewModelChanged = composer.h(viewModel)
                    var rememberedAction = composer.G()
                    if (viewModelChanged || rememberedAction === emptyMarker) {
                        rememberedAction = QuizStateUpdater(viewModel, 2)
                        composer.a0(rememberedAction)
                    }
                    val onSelect = rememberedAction as zc.c_2
                    composer.p(false)
                    android.support.v4.media.session.b.s(0, composer, selectedId, features, onSelect)
                }
            }
            4 -> {
                val scope = p1 as I.c_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val title = v2.c_2.Q(2132017500, composer)
                    val titleModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1f), 16f, 0f, 0f, 4f, 6)
                    val titleStyle = (composer.k(H2_2.a) as G2_2).l
                    y2_2.b(title, titleModifier, w0.v_2.b(0.56f, (composer.k(Z.Y_2.a) as Z.W).q), 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528)
                    m2_2.a(null, (composer.k(K1_2.a) as J1_2).c, 0L, 0L, 1f, 0f, null,
                        k0.b.b(1718219765,
                            SectionLambda(primary as ContentState, secondary as c0.V, tertiary as QuizScreenViewModel, 6),
                            composer),
                        composer, 12607488, 109)
                }
            }
            5 -> {
                val scope = p1 as I.c_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val title = v2.c_2.Q(2132017889, composer)
                    android.support.v4.media.session.b.U(primary as ItemSection, title, secondary as String, null,
                        tertiary as zc.c_2, composer, 0)
                }
            }
            6 -> {
                val padding = p1 as H.g0_2
                val composer = p2 as c0.p_2
                var changed = (p3 as Number).toInt()
                // Bits 6 hold the padding's change state; when unknown, the padding is compared
                // and marked changed (4) or unchanged (2).
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(padding)) 4 else 2)
                }
                // Here 0x13 covers the padding bits as well, and 18 means unchanged, permitting a
                // skip.
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val quizViewModel = primary as QuizViewModel
                    val variant = (quizViewModel.uiState.value as QuizUiState).variant
                    val item = secondary as ItemInfo?
                    val name = item?.name ?: ""
                    // The variant, when present, is appended after a dash.
                    val screenName = d1.j_2.h(name, if (variant.length != 0) "-" + variant else emptySuffix)
                    val displayMode = DisplayMode.NORMAL
                    v2.c_2.d(tertiary as ContentHost, padding, screenName, quizViewModel.actions, composer,
                        ((changed shl 3) and 0x70) or 0xc00)
                }
            }
            7 -> {
                val scope = p1 as I.c_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val topInset = (primary as H.g0_2).d()
                    val zero = 0f
                    val gradient: w0.F_2
                    // With a positive top inset the gradient fades in at both the top and the
                    // bottom; without it, only the bottom 30 percent fades.
                    if (topInset.compareTo(zero) > 0) {
                        val edgeColor = w0.v_2.h
                        val midColor = w0.v_2.b
                        gradient = f7.A_2.h(
                            mc.l_2(0f, w0.v_2(edgeColor)),
                            mc.l_2(0.1f, w0.v_2(midColor)),
                            mc.l_2(0.7f, w0.v_2(midColor)),
                            mc.l_2(1f, w0.v_2(edgeColor)),
                        )
                    } else {
                        val midColor = w0.v_2.b
                        val edgeColor = w0.v_2.h
                        gradient = f7.A_2.h(
                            mc.l_2(0.7f, w0.v_2(midColor)),
                            mc.l_2(1f, w0.v_2(edgeColor)),
                        )
                    }
                    val header = ((secondary as c0.V).value as HeaderState).header
                    val darkTheme = a.a_2.s(composer)
                    val image = header.image
                    // The dark image is used only in dark theme and only when its url is
                    // non-empty; otherwise the default url is used.
                    val imageUrl = if (darkTheme && image.darkUrl.length > 0) image.darkUrl else image.url
                    val contentScale = M0.i_2.d
                    val companion = p0.l_2.a
                    val imageModifier = androidx.compose.foundation.layout.d_2.d(
                        c4.t_2.R(
                            androidx.compose.foundation.layout.a_2.n(companion, 0f,
                                if (topInset.compareTo(zero) > 0) topInset else zero, 0f, 0f, 13),
                            gradient),
                        1f)
                    val state = tertiary as c0.V
                    p4.s_2.d(imageUrl, v2.c_2.Q(2132017187, composer), imageModifier,
                        k0.b.b(-1621718259, StateLambda(state, 2), composer),
                        k0.b.b(-307329001, StateLambda(state, 3), composer), contentScale, composer, 1597440, 48, 128936)
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(companion, 16f))
                }
            }
            else -> {
                val scope = p1 as H.q0_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val shown: c0.N0_2 = primary as c0.V
                    // The button shows only while the flag is false and the content has reached
                    // the ready state.
                    if (!(shown.value as Boolean) && ((tertiary as c0.V).value as ContentState?) is ReadyState) {
                        composer.Q(-1633490746)
                        val shownChanged = composer.f(shown)
                        val otherState = secondary as c0.V
                        val anyChanged = shownChanged or composer.f(otherState)
                        var rememberedAction = composer.G()
                        // The click action is rebuilt when either state object changes, so it
                        // never holds a stale reference.
                        if (anyChanged || rememberedAction === emptyMarker) {
                            rememberedAction = StatePairAction(27, shown, otherState)
                            composer.a0(rememberedAction)
                        }
                        val onClick = rememberedAction as zc.a_2
                        composer.p(false)
                        Z.I0_2.i(onClick, null, false, null, ComposableSingletons.iconContent, composer, 196608, 30)
                    }
                }
            }
        }
        // Every branch returns Unit; the result carries no information.
        return unit
    }
}
