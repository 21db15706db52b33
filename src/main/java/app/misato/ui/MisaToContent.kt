/*
 * Draws a full-screen black test screen that reacts to taps. It shows the player view fitted
 * inside window insets, a clickable overlay and fading feedback before submission, a bottom column
 * with a skip or submit button and a row of pending taps, and a close icon. The constructor
 * captures a player view, a MisaToState view model and five MutableState holders. invoke reads
 * those states while composing, so changing any of them recomposes the screen. invoke drives the
 * Composer by hand, so each startReplaceGroup must keep its matching endReplaceGroup in the same
 * order, or the slot table falls out of step.
 */
@file:OptIn(InternalComposeApi::class)

package app.misato.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import android.content.Context
import androidx.media3.ui.PlayerView
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult
import app.auth.ui.ComposeContentLambda
import components.ButtonType
import components.ViewProvider
import insets.PaddingUpdate
import state.StateHelpers
import kotlin.reflect.KFunction0
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.compose.compose
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.EnterTransition
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.viewinterop.AndroidView
import app.misato.TapOutcome

// Holds two composable lambdas in one class; kind picks the one that runs.
class MisaToContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch taken in invoke; only 0 is handled, and any other value makes invoke
     * throw.
     */
    @JvmField
    val kind: Int

    /**
     * Player view passed to the constructor; when null, the whole video area is left out of the
     * box.
     */
    @JvmField
    val target: Any?

    @JvmField
    val handler: Any?

    @JvmField
    val isSubmitted: MutableState<*>

    /**
     * When true, the tap overlay and the pending-tap row are hidden, and the button is filled as
     * long as nothing is submitted.
     */
    @JvmField
    val canSkip: MutableState<*>

    /**
     * Drives the AnimatedVisibility that shows tap feedback.
     */
    @JvmField
    val showFeedback: MutableState<*>

    /**
     * Any non-null value shows the button row, and its outcome picks the button style.
     */
    @JvmField
    val tapResult: MutableState<*>

    /**
     * Holds the pendingTapIndex state untyped; invoke casts it back before building the flow row.
     */
    @JvmField
    val extra: Any?

    constructor(
        view: PlayerView?,
        isSubmitted: MutableState<*>,
        canSkip: MutableState<*>,
        showFeedback: MutableState<*>,
        tapResult: MutableState<*>,
        pendingTapIndex: MutableState<*>,
        viewModel: MisaToState
    ) {
        // 0 selects the only branch invoke has.
        kind = 0
        target = view
        handler = viewModel
        this.isSubmitted = isSubmitted
        this.canSkip = canSkip
        this.showFeedback = showFeedback
        this.tapResult = tapResult
        extra = pendingTapIndex
    }

    /**
     * The receiver is the inset padding, followed by the Composer and a changed bitmask; the
     * composed layout is the result, and the method returns Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val insetsPadding = receiver as PaddingValues
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When the caller left bits 1–2 of changed empty, the padding is compared here:
                // changed gets 4 if it differs from the last composition, else 2. For example,
                // changedArg 0 with equal padding gives 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(insetsPadding)) 4 else 2)
                }
                // Skips only when bit 1 (padding unchanged) and bit 4 are set, bit 0 is clear, and
                // the composer allows skipping. Example: changedArg 16 with unchanged padding
                // gives 16 or 2 = 18, and 18 and 0x13 = 18, so the body is skipped; changedArg 0
                // gives 2, which never skips.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Plain Modifier base reused by later children; fillMaxSize is shared by the
                    // video and, through then, the tap overlay.
                    val modifier = Modifier
                    val fillMaxSize = Modifier.fillMaxSize()
                    val background = fillMaxSize.background(Color.Black, RectangleShape)
                    val topStart = Alignment.TopStart
                    composer.compose {
                        Box(background, contentAlignment = topStart) {
                            val boxScope = this
                            composer.startReplaceGroup(922912711)
                            // Composer.Empty is what rememberedValue returns for a slot never
                            // written; every remember step below compares against it.
                            val empty = Composer.Empty
                            val playerView = target as PlayerView?
                            if (playerView != null) {
                                val density = composer.consume(LocalDensity) as Density
                                composer.startReplaceGroup(5004770)
                                val viewChanged = composer.changedInstance(playerView)
                                var factory = composer.rememberedValue()
                                // Rebuilds the view factory only on first composition or when a
                                // different PlayerView instance arrives; otherwise the stored
                                // factory is reused.
                                if (viewChanged || factory === empty) {
                                    factory = ViewProvider(playerView, 1)
                                    composer.updateRememberedValue(factory)
                                }
                                @Suppress("UNCHECKED_CAST")
                                val viewFactory = factory as (Context) -> PlayerView
                                composer.endReplaceGroup()
                                // The player view fills the box, centred; AndroidView gets the
                                // view from the factory and applies the update lambda to it.
                                val viewModifier = with(boxScope) { fillMaxSize.align(Alignment.Center) }
                                composer.startReplaceGroup(-1633490746)
                                // The update lambda captures density and padding, so it is rebuilt
                                // when density changes or when the padding check above stored 4 in
                                // bits 1–3. With 2 stored there and the same density, the stored
                                // lambda stays.
                                val updateChanged = ((changed and 0xe) == 4) or composer.changed(density)
                                var update = composer.rememberedValue()
                                if (updateChanged || update === empty) {
                                    update = PaddingUpdate(8, density, insetsPadding)
                                    composer.updateRememberedValue(update)
                                }
                                @Suppress("UNCHECKED_CAST")
                                val viewUpdate = update as (PlayerView) -> Unit
                                composer.endReplaceGroup()
                                composer.compose { AndroidView(viewFactory, viewModifier, viewUpdate) }
                            }
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(922965175)
                            val submitted = StateHelpers.isTrue(isSubmitted)
                            val viewModel = handler as MisaToState
                            // The overlay and feedback exist only before submission; after it,
                            // only the bottom column and close icon remain.
                            if (!submitted) {
                                composer.startReplaceGroup(922965637)
                                // The overlay is dropped once skipping is allowed, so the screen
                                // no longer takes taps through it.
                                if (!(canSkip.value as Boolean)) {
                                    composer.startReplaceGroup(5004770)
                                    val viewModelChanged = composer.changedInstance(viewModel)
                                    var tap = composer.rememberedValue()
                                    if (viewModelChanged || tap === empty) {
                                        tap = ScreenActionLambda(viewModel, 3)
                                        composer.updateRememberedValue(tap)
                                    }
                                    @Suppress("UNCHECKED_CAST")
                                    val onTap = tap as () -> Unit
                                    composer.endReplaceGroup()
                                    // The clickable box covers the screen inside the padding and
                                    // sits above the video, because Box draws later children on
                                    // top.
                                    composer.compose { Box(modifier.clickable(onClick = onTap).padding(insetsPadding).then(fillMaxSize)) }
                                }
                                composer.endReplaceGroup()
                                val feedbackVisible = showFeedback.value as Boolean
                                val enter: EnterTransition = fadeIn()
                                val exit = ExitTransition.None
                                // Feedback sits at the top centre inside the insets;
                                // consumeWindowInsets marks that padding as already used for its
                                // descendants.
                                val feedbackModifier = with(boxScope) { modifier.padding(insetsPadding).consumeWindowInsets(insetsPadding).align(Alignment.TopCenter) }
                                val feedbackContent = composableLambda(composer, -2030832039, true, ComposeContentLambda(tapResult, 2))
                                // fadeIn on show but no exit animation, so feedback vanishes at
                                // once when showFeedback turns false.
                                composer.compose { AnimatedVisibility(feedbackVisible, modifier = feedbackModifier, enter = enter, exit = exit) { feedbackContent.invoke(this, composer, 0) } }
                            }
                            composer.endReplaceGroup()
                            // Bottom-start column inside the insets plus a 16dp margin.
                            val columnModifier = with(boxScope) { modifier.padding(insetsPadding).consumeWindowInsets(insetsPadding).padding(16f.dp).align(Alignment.BottomStart) }
                            composer.compose {
                                Column(columnModifier) {
                                    composer.startReplaceGroup(1254440508)
                                    if (tapResult.value as TapResult? != null) {
                                        val rowModifier = modifier.fillMaxWidth(1.0f)
                                        composer.compose {
                                            Row(rowModifier, horizontalArrangement = Arrangement.End) {
                                                val buttonType: ButtonType
                                                // Filled when skipping is allowed and nothing is
                                                // submitted. Otherwise TooEarly gives an outlined
                                                // button, and any other outcome gives a filled one
                                                // only if it is not SlightlyEarly and nothing is
                                                // submitted. Example: canSkip false, not submitted
                                                // and SlightlyEarly give OutlinedButton; the same
                                                // with a different outcome that is not TooEarly
                                                // gives Button.
                                                if (canSkip.value as Boolean && !(isSubmitted.value as Boolean)) {
                                                    buttonType = ButtonType.Button
                                                } else {
                                                    val result = tapResult.value as TapResult?
                                                    if ((result!!.outcome.value as TapOutcome) != TapOutcome.TooEarly) {
                                                        val currentResult = tapResult.value as TapResult?
                                                        if ((currentResult!!.outcome.value as TapOutcome) != TapOutcome.SlightlyEarly &&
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
                                                // Not remembered in a group of its own here: that group broke the slot
                                                // table once the row recomposed after a tap. A bound reference to the
                                                // same view model equals the last one, so the button sees no change.
                                                val onSkipClick: KFunction0<Unit> = viewModel::submitLastTap
                                                // Draws the button in the chosen style, with
                                                // submitLastTap as its click handler and the shared
                                                // icon and label lambdas.
                                                android.support.v4.media.session.b.TypedButton(
                                                    buttonType, onSkipClick, null, false, null, null,
                                                    MisaToLambdas.skipButtonIcon, MisaToLambdas.skipButtonLabel,
                                                    composer, 14155776, 60
                                                )
                                            }
                                        }
                                        // Gap under the button: 60dp after submission, 8dp before
                                        // it.
                                        composer.compose { Spacer(modifier.height((if (isSubmitted.value as Boolean) 60f else 8f).dp)) }
                                    }
                                    composer.endReplaceGroup()
                                    composer.startReplaceGroup(1254487742)
                                    // The pending-tap row shows only while taps are still taken,
                                    // meaning neither submitted nor skippable; its content is
                                    // built from the pendingTapIndex state.
                                    if (!(isSubmitted.value as Boolean) && !(canSkip.value as Boolean)) {
                                        val pendingTapIndex = extra as MutableState<*>
                                        val flowContent = composableLambda(composer, -1111303981, true, ComposeContentLambda(pendingTapIndex, 3))
                                        composer.compose { @OptIn(ExperimentalLayoutApi::class) FlowRow { flowContent.invoke(this, composer, 0) } }
                                    }
                                    composer.endReplaceGroup()
                                }
                            }
                            // Not remembered either, for the same reason as the skip button's handler.
                            val onCloseClick: KFunction0<Unit> = viewModel::requestEndTest
                            composer.compose {
                                // Composed last, so the close icon draws over the video and the
                                // overlay at the top start, inside the insets.
                                IconButton(
                                    onCloseClick, modifier = with(boxScope) { modifier.padding(insetsPadding).align(topStart) },
                                    content = MisaToLambdas.closeButtonIcon as @Composable () -> Unit
                                )
                            }
                        }
                    }
                }
                // Function3 requires a return value; Unit is returned once composition of this
                // branch ends.
                return Unit
            }
            else -> throw IllegalArgumentException("MisaToContent kind $kind has no branch")
        }
    }
}
