package app.auth.ui

import H.i0_2
import H.q0_2
import Z.G2_2
import Z.H2_2
import Z.I0_2
import Z.y2_2
import app.content.Question2
import app.course.SubtopicQuiz
import app.firebase.decode.LockedButtonContent
import app.quiz.QuizClickAction
import app.course2.QuizScreenState
import quiz.ui2.ComposableLambdaCache
import quiz.ui2.QuizActions
import app.billing3.ScreenActions
import app.serialization.AuthProvider
import com.zalvovik.testapp.ui.quiz.quiz.QuizViewModel

/**
 * One invoke shared by several composable lambdas; kind selects the body, and owner and item are
 * cast per branch, so constructors must supply matching types.
 */
class ComposeBuilder : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val owner: Any?
    @JvmField val enabled: Boolean
    @JvmField val item: Any?

    constructor(kind: Int, owner: Any?, item: Any?, enabled: Boolean) {
        this.kind = kind
        this.owner = owner
        this.enabled = enabled
        this.item = item
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as H.t_2
                val composer = p2 as c0.p_2
                val changedFlags = (p3 as Number).toInt()
                // Bits 0x11 equal 16 means no parameter changed; if the composer can skip, the
                // body is not re-emitted.
                if ((changedFlags and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // enabled holds the inverse here: a true flag disables the button.
                    val buttonEnabled = !enabled
                    composer.Q(-1633490746)
                    val onSelect = this.owner as (Any?) -> Any?
                    val ownerChanged = composer.f(onSelect)
                    val provider = this.item as AuthProvider
                    // The click lambda is rebuilt only when the callback or provider changes;
                    // otherwise the cached one keeps its identity across recompositions.
                    val changed = ownerChanged or composer.d(provider.ordinal)
                    var remembered = composer.G()
                    // The sentinel marks an empty remember slot on first composition.
                    if (changed || remembered == c0.l_2.a) {
                        remembered = TapTiming(onSelect, provider, 0)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    I0_2.m(
                        onClick,
                        null,
                        buttonEnabled,
                        null,
                        null,
                        null,
                        ExplanationPart.buttonContent,
                        composer,
                        805306368,
                        506
                    )
                }
                return Unit
            }

            1 -> {
                val checked = p1 as Boolean
                val composer = p2 as c0.p_2
                var changedFlags = (p3 as Number).toInt()
                // If the caller left the checked bits unset, they are filled from whether the
                // value changed: 4 for changed, 2 for unchanged.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.g(checked)) 4 else 2
                }
                if ((changedFlags and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    // The checked flags are moved 9 bits left to line up with the fourth
                    // argument's slot in the callee's flags, and 0x30 marks the second argument as
                    // static.
                    val flags = (changedFlags shl 9) and 0x1c00 or 0x30
                    (this.owner as k0.a_2).b(this.item, true, this.enabled, checked, composer, flags)
                }
                return Unit
            }

            2 -> {
                p1 as H.y_2
                val composer = p2 as c0.p_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifierCompanion = p0.l_2.a
                    val boxPolicy = H.p_2.e(p0.b.a, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = p0.a_2.c(composer, modifierCompanion)
                    val constructor = O0.j_2.b
                    composer.U()
                    // While inserting, a new layout node is created; otherwise the existing node
                    // is reused.
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = O0.j_2.f
                    c0.d_2.T(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = O0.j_2.e
                    c0.d_2.T(composer, boxLocals, setLocals)
                    val setHash = O0.j_2.g
                    // The hash is written only on insert or when it differs from the stored one,
                    // avoiding needless slot updates.
                    if (composer.O || composer.G() != boxHash) {
                        A.a_2.t(boxHash, composer, boxHash, setHash)
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(composer, boxModifier, setModifier)

                    val boxScope = androidx.compose.foundation.layout.b.a
                    val subtopicPartial = this.owner as SubtopicQuiz
                    val subtopic = subtopicPartial.subtopic
                    val htmlDescription = subtopic.htmlDescription.text
                    android.support.v4.media.session.b.l(
                        htmlDescription,
                        subtopic.title,
                        boxScope.a(modifierCompanion, p0.b.e),
                        1,
                        200,
                        0.0f,
                        0.0f,
                        null,
                        false,
                        composer,
                        27648,
                        992
                    )

                    val arrangement = H.k.c
                    val columnModifier = boxScope.b()
                    val black = w0.v_2.b
                    // Stops fade from fully opaque black to 64% black at the midpoint, then to the
                    // end color.
                    val gradientStops = arrayOf(
                        Pair(0.0f, w0.v_2(w0.v_2.b(1.0f, black))),
                        Pair(0.5f, w0.v_2(w0.v_2.b(0.64f, black))),
                        Pair(1.0f, w0.v_2(w0.v_2.h))
                    )
                    // The gradient sits behind the title so white text stays readable over the
                    // description.
                    val gradientModifier = androidx.compose.foundation.a_2.a(columnModifier, f7.A_2.h(gradientStops))
                    val padding = 8f
                    val paddedModifier =
                        androidx.compose.foundation.layout.a_2.m(gradientModifier, padding, 12f, padding, padding)
                    val columnPolicy = H.v_2.a(arrangement, p0.b.A, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnNodeModifier = p0.a_2.c(composer, paddedModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, columnLocals, setLocals)
                    if (composer.O || composer.G() != columnHash) {
                        A.a_2.t(columnHash, composer, columnHash, setHash)
                    }
                    c0.d_2.T(composer, columnNodeModifier, setModifier)

                    val color = w0.v_2.d
                    y2_2.b(
                        subtopic.title,
                        null,
                        color,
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
                        null,
                        composer,
                        384,
                        0,
                        131066
                    )

                    composer.Q(-2140215974)
                    val video = subtopic.video
                    // The duration caption and the play button appear only when the subtopic has a
                    // video url.
                    if (video.url.length > 0) {
                        // detailLazy gives a pair: a number read as Long and one read as Int,
                        // formatted into the caption in that order.
                        val detail = subtopic.detailLazy.value as Pair<*, *>
                        val formatArgs = arrayOf<Any?>(
                            (detail.first as Number).toLong(),
                            (detail.second as Number).toInt()
                        )
                        val caption = v2.c_2.R(2132017877, formatArgs, composer)
                        val captionStyle = (composer.k(H2_2.a) as G2_2).l
                        y2_2.b(
                            caption,
                            null,
                            w0.v_2.b(0.64f, color),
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
                            captionStyle,
                            composer,
                            384,
                            0,
                            65530
                        )
                    }
                    // The first close ends the caption group; the second closes the column node
                    // opened above.
                    composer.p(false)
                    composer.p(true)

                    composer.Q(-488710059)
                    if (video.url.length > 0) {
                        val buttonModifier = androidx.compose.foundation.layout.a_2.n(
                            boxScope.a(modifierCompanion, p0.b.u),
                            padding,
                            padding,
                            0.0f,
                            padding,
                            4
                        )
                        val contentPadding = i0_2(16f, padding, 24f, padding)

                        composer.Q(-1746271574)
                        val locked = this.enabled
                        val lockedChanged = composer.g(locked)
                        val screenState = this.item as QuizScreenState
                        // The click action is rebuilt when the lock state, screen state or
                        // subtopic changes, so a stale lock flag never reaches the handler.
                        val changed = lockedChanged or composer.h(screenState) or composer.h(subtopicPartial)
                        var remembered = composer.G()
                        if (changed || remembered == c0.l_2.a) {
                            remembered = QuizClickAction(0, screenState, subtopicPartial, locked)
                            composer.a0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.p(false)

                        I0_2.e(
                            onClick,
                            buttonModifier,
                            false,
                            null,
                            null,
                            null,
                            contentPadding,
                            k0.b.b(1225354000, LockedButtonContent(4, locked), composer),
                            composer,
                            817889280
                        )
                    }
                    // Closes the button group, then the outer box node.
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }

            else -> {
                p1 as q0_2
                val composer = p2 as c0.p_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(1727896297)
                    val quizViewModel = this.owner as QuizViewModel

                    composer.Q(-1746271574)
                    val locked = this.enabled
                    val lockedChanged = composer.g(locked)
                    val question = this.item as Question2
                    // Same remember rule as the video button: the lock flag, question and view
                    // model all key the cached action.
                    val changed = lockedChanged or composer.h(question) or composer.h(quizViewModel)
                    var remembered = composer.G()
                    val empty = c0.l_2.a
                    if (changed || remembered == empty) {
                        remembered = QuizClickAction(1, question, quizViewModel, locked)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)

                    I0_2.i(
                        onClick,
                        null,
                        false,
                        null,
                        k0.b.b(671295864, ScreenActions(locked), composer),
                        composer,
                        196608,
                        30
                    )
                    composer.p(false)

                    // The second action depends only on the view model, so it is keyed on that
                    // alone.
                    composer.Q(5004770)
                    val viewModelChanged = composer.h(quizViewModel)
                    var rememberedAction = composer.G()
                    if (viewModelChanged || rememberedAction == empty) {
                        rememberedAction = QuizActions(quizViewModel, 8)
                        composer.a0(rememberedAction)
                    }
                    val onActionClick = rememberedAction as () -> Unit
                    composer.p(false)

                    I0_2.i(
                        onActionClick,
                        null,
                        false,
                        null,
                        ComposableLambdaCache.icon,
                        composer,
                        196608,
                        30
                    )
                }
                return Unit
            }
        }
    }

    /**
     * Fixes kind 1: owner is the composable lambda called with item, and enabled is forwarded as
     * its third argument.
     */
    constructor(owner: k0.a_2, item: List<*>, enabled: Boolean) {
        this.kind = 1
        this.owner = owner
        this.item = item
        this.enabled = enabled
    }

    /**
     * Fixes kind 0: owner is the selection callback and item the provider it receives.
     */
    constructor(
        enabled: Boolean,
        owner: (Any?) -> Any?,
        item: AuthProvider
    ) {
        this.kind = 0
        this.enabled = enabled
        this.owner = owner
        this.item = item
    }
}
