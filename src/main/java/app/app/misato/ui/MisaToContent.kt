package app.misato.ui

import android.content.Context
import androidx.media3.ui.PlayerView
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult
import common.StateContent
import components.ButtonType
import components.ViewProvider
import insets.PaddingUpdate
import results.TestSummary
import review.ReviewModel
import state.StateHelpers
import kotlin.reflect.KFunction0

// Holds two composable lambdas in one class; kind picks the one that runs.
class MisaToContent : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val handler: Any?

    @JvmField
    val isSubmitted: c0.V<*>

    @JvmField
    val canSkip: c0.V<*>

    @JvmField
    val showFeedback: c0.V<*>

    @JvmField
    val tapResult: c0.V<*>

    @JvmField
    val extra: Any?

    constructor(
        view: PlayerView?,
        isSubmitted: c0.V<*>,
        canSkip: c0.V<*>,
        showFeedback: c0.V<*>,
        tapResult: c0.V<*>,
        pendingTapIndex: c0.V<*>,
        viewModel: MisaToViewModel
    ) {
        // Kind 0 selects the test screen branch; any other kind runs the results branch.
        kind = 0
        target = view
        handler = viewModel
        this.isSubmitted = isSubmitted
        this.canSkip = canSkip
        this.showFeedback = showFeedback
        this.tapResult = tapResult
        extra = pendingTapIndex
    }

    constructor(
        summary: TestSummary,
        entries: Map<*, *>,
        isSubmitted: c0.V<*>,
        model: ReviewModel,
        canSkip: c0.V<*>,
        showFeedback: c0.V<*>,
        tapResult: c0.V<*>
    ) {
        // The second constructor stores its values in the shared fields with a different meaning:
        // target is the summary, handler the entries and extra the model.
        kind = 1
        target = summary
        handler = entries
        this.isSubmitted = isSubmitted
        extra = model
        this.canSkip = canSkip
        this.showFeedback = showFeedback
        this.tapResult = tapResult
    }

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val insetsPadding = receiver as H.g0_2
                val composer = composerArg as c0.p_2
                var changed = (changedArg as Number).toInt()
                // When the receiver slot holds no change info yet, it is computed here: 4 marks
                // the padding as changed, 2 as unchanged, which the later checks on bits 0xe rely
                // on.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(insetsPadding)) 4 else 2)
                }
                // Bits 0x13 mask the receiver slot and the force bit; a value of 18 means the
                // receiver is known unchanged and no recomposition was forced, so when the
                // composer reports it may skip, the whole group is skipped.
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = p0.l_2.a
                    val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                    val background = androidx.compose.foundation.a_2.b(fillMaxSize, w0.v_2.b, w0.N_2.a)
                    val topStart = p0.b.a
                    val boxPolicy = H.p_2.e(topStart, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = p0.a_2.c(composer, background)
                    val constructor = O0.j_2.b
                    // Each layout node follows the same sequence: start the node, create it on
                    // first composition or reuse it, then set measure policy, locals, the
                    // composite hash and finally the modifier.
                    composer.U()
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
                    // The composite hash is written only on first composition or when it differs
                    // from the stored one, avoiding a redundant update.
                    if (composer.O || composer.G() != boxHash) {
                        A.a_2.t(boxHash, composer, boxHash, setHash)
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(composer, boxModifier, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b.a
                    composer.Q(922912711)
                    val empty = c0.l_2.a
                    val playerView = target as PlayerView?
                    if (playerView != null) {
                        val density = composer.k(P0.q0_2.f) as j1.b
                        composer.Q(5004770)
                        val viewChanged = composer.h(playerView)
                        var factory = composer.G()
                        // The view factory is cached in the slot table and rebuilt only when a
                        // different PlayerView arrives, so the same view instance is reused across
                        // recompositions.
                        if (viewChanged || factory === empty) {
                            factory = ViewProvider(playerView, 1)
                            composer.a0(factory)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val viewFactory = factory as (Context) -> PlayerView
                        composer.p(false)
                        val viewModifier = boxScope.a(fillMaxSize, p0.b.e)
                        composer.Q(-1633490746)
                        // The padding update lambda is rebuilt when the insets padding changed
                        // (receiver bits equal 4) or the density differs, so the player view is
                        // re-padded on rotation or inset changes.
                        val updateChanged = ((changed and 0xe) == 4) or composer.f(density)
                        var update = composer.G()
                        if (updateChanged || update === empty) {
                            update = PaddingUpdate(8, density, insetsPadding)
                            composer.a0(update)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val viewUpdate = update as (PlayerView) -> Unit
                        composer.p(false)
                        androidx.compose.ui.viewinterop.a_2.b(viewFactory, viewModifier, viewUpdate, composer, 0, 0)
                    }
                    composer.p(false)
                    composer.Q(922965175)
                    val submitted = StateHelpers.isTrue(isSubmitted)
                    val viewModel = handler as MisaToViewModel
                    // Input overlays only exist before submission: the tap catcher and the
                    // feedback animation disappear once the answer is submitted.
                    if (!submitted) {
                        composer.Q(922965637)
                        // The full-screen tap area is composed only while skipping is not offered,
                        // so taps stop being recorded once the skip state is reached.
                        if (!(canSkip.value as Boolean)) {
                            composer.Q(5004770)
                            val viewModelChanged = composer.h(viewModel)
                            var tap = composer.G()
                            if (viewModelChanged || tap === empty) {
                                // The tap handler is cached per view model; a new view model
                                // yields a new handler so taps never reach a stale instance.
                                tap = MisaToAction(viewModel, 3)
                                composer.a0(tap)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val onTap = tap as () -> Unit
                            composer.p(false)
                            H.p_2.a(
                                androidx.compose.foundation.layout.a_2.i(
                                    androidx.compose.foundation.a_2.e(modifier, false, null, onTap, 7),
                                    insetsPadding
                                ).g(fillMaxSize),
                                composer,
                                0
                            )
                        }
                        composer.p(false)
                        val feedbackVisible = showFeedback.value as Boolean
                        val enter: A.X = A.S_2.d(null, 3)
                        val exit = A.Y_2.b
                        val feedbackModifier = boxScope.a(
                            H.A0_2.a(androidx.compose.foundation.layout.a_2.i(modifier, insetsPadding), insetsPadding),
                            p0.b.b
                        )
                        val feedbackContent = k0.b.b(-2030832039, StateContent(tapResult, 2), composer)
                        androidx.compose.animation.a_2.c(
                            feedbackVisible, feedbackModifier, enter, exit, null, feedbackContent, composer, 196992, 16
                        )
                    }
                    composer.p(false)
                    val columnModifier = boxScope.a(
                        androidx.compose.foundation.layout.a_2.j(
                            H.A0_2.a(androidx.compose.foundation.layout.a_2.i(modifier, insetsPadding), insetsPadding),
                            16f
                        ),
                        p0.b.u
                    )
                    val columnPolicy = H.v_2.a(H.k.c, p0.b.A, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnNodeModifier = p0.a_2.c(composer, columnModifier)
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
                    composer.Q(1254440508)
                    // The skip row and its spacer appear only once a tap result exists.
                    if (tapResult.value as TapResult? != null) {
                        val rowModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                        val rowPolicy = H.n0_2.b(H.k.b, p0.b.x, composer, 6)
                        val rowHash = composer.P
                        val rowLocals = composer.m()
                        val rowNodeModifier = p0.a_2.c(composer, rowModifier)
                        composer.U()
                        if (composer.O) {
                            composer.l(constructor)
                        } else {
                            composer.d0()
                        }
                        c0.d_2.T(composer, rowPolicy, setMeasurePolicy)
                        c0.d_2.T(composer, rowLocals, setLocals)
                        if (composer.O || composer.G() != rowHash) {
                            A.a_2.t(rowHash, composer, rowHash, setHash)
                        }
                        c0.d_2.T(composer, rowNodeModifier, setModifier)
                        val buttonType: ButtonType
                        // The skip button is filled while skipping is offered before submission;
                        // otherwise it is filled only for a timing that is neither too early nor
                        // slightly early, and only before submission. After submission it is
                        // always outlined.
                        if (canSkip.value as Boolean && !(isSubmitted.value as Boolean)) {
                            buttonType = ButtonType.Button
                        } else {
                            val result = tapResult.value as TapResult?
                            if ((result!!.timing.value as TapTiming) != TapTiming.TooEarly) {
                                val currentResult = tapResult.value as TapResult?
                                if ((currentResult!!.timing.value as TapTiming) != TapTiming.SlightlyEarly &&
                                    !(isSubmitted.value as Boolean)
                                ) {
                                    buttonType = ButtonType.Button
                                } else {
                                    buttonType = ButtonType.OutlinedButton
                                }
                            } else {
                                buttonType = ButtonType.OutlinedButton
                            }
                        }
                        composer.Q(5004770)
                        val viewModelChanged = composer.h(viewModel)
                        var skip = composer.G()
                        if (viewModelChanged || skip === empty) {
                            skip = viewModel::onSkipClick
                            composer.a0(skip)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onSkipClick = skip as KFunction0<Unit>
                        composer.p(false)
                        android.support.v4.media.session.b.b(
                            buttonType, onSkipClick, null, false, null, null,
                            MisaToLambdas.skipButtonIcon, MisaToLambdas.skipButtonLabel,
                            composer, 14155776, 60
                        )
                        // Closes the row node opened for the skip button; the false calls close
                        // plain groups.
                        composer.p(true)
                        H.c_2.b(
                            composer,
                            androidx.compose.foundation.layout.d_2.e(
                                modifier,
                                if (isSubmitted.value as Boolean) 60f else 8f
                            )
                        )
                    }
                    composer.p(false)
                    composer.Q(1254487742)
                    // The pending tap indicator is shown only while the test is running and
                    // skipping is not yet offered, matching the tap area's condition.
                    if (!(isSubmitted.value as Boolean) && !(canSkip.value as Boolean)) {
                        // For kind 0, extra holds the pending tap index state passed to the first
                        // constructor.
                        val pendingTapIndex = extra as c0.V<*>
                        H.L_2.a(
                            null, null, null, 0, 0, null,
                            k0.b.b(-1111303981, StateContent(pendingTapIndex, 3), composer),
                            composer, 1572864, 63
                        )
                    }
                    composer.p(false)
                    // Closes the column node before the close button is added to the box, so the
                    // close button is laid out relative to the box, not the column.
                    composer.p(true)
                    composer.Q(5004770)
                    val viewModelChanged = composer.h(viewModel)
                    var close = composer.G()
                    if (viewModelChanged || close === empty) {
                        close = viewModel::onCloseClick
                        composer.a0(close)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onCloseClick = close as KFunction0<Unit>
                    composer.p(false)
                    Z.I0_2.i(
                        onCloseClick,
                        boxScope.a(androidx.compose.foundation.layout.a_2.i(modifier, insetsPadding), topStart),
                        false, null, MisaToLambdas.closeButtonIcon, composer, 196608, 28
                    )
                    // Closes the outer box node opened at the start.
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as c0.p_2
                val changed = (changedArg as Number).toInt()
                // The second lambda has no used receiver, so only bits 0x11 are checked; 16 means
                // nothing changed and the group can be skipped.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val title = v2.c_2.Q(2132017512, composer)
                    val titleModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.d(p0.l_2.a, 1.0f),
                        16f, 0.0f, 0.0f, 4f, 6
                    )
                    val titleStyle = (composer.k(Z.H2_2.a) as Z.G2_2).l
                    Z.y2_2.b(
                        title, titleModifier,
                        w0.v_2.b(0.56f, (composer.k(Z.Y_2.a) as Z.W).q),
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 48, 0, 65528
                    )
                    val shape = (composer.k(Z.K1_2.a) as Z.J1_2).c
                    val summary = target as TestSummary
                    // For kind 1, handler holds the entries map and extra the review model, as set
                    // by the second constructor.
                    val entries = handler as Map<*, *>
                    val model = extra as ReviewModel
                    Z.m2_2.a(
                        null, shape, 0L, 0L, 1f, 0.0f, null,
                        k0.b.b(
                            -1231677172,
                            ResultsListContent(summary, entries, isSubmitted, model, canSkip, showFeedback, tapResult),
                            composer
                        ),
                        composer, 12607488, 109
                    )
                }
                return Unit
            }
        }
    }
}
