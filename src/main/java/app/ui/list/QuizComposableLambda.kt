/*
 * Serves as one three-argument function object for several composable bodies: four captured values
 * and an integer kind are fixed at construction, and invoke casts them to the types that kind
 * expects. Kind 2 draws one video thumbnail inside a lazy list item. Kind 4 draws a floating
 * action button whose click handler is remembered across recompositions. Kind 5 builds a Scaffold
 * screen with a pinned top bar from a PaywallViewModel and a promo-code flow, keeping its state in
 * remembered slots that two LaunchedEffect blocks read and write. Each branch takes its Composer
 * as the second argument and an integer of changed flags as the third.
 */
@file:OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class)

package app.ui.list

import actions.ClickAction
import common.OptionContent
import quiz.ui2.QuizState
import app.content.Question
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import app.compose.compose
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState



import android.content.Context
import android.content.res.Resources
import android.support.v4.media.session.b
import androidx.compose.ui.platform.LocalContext
import app.firebase.decode.FeatureFlowAdapter
import app.ui.store.CompletionState
import app.ui.store.LinkStatus
import app.ui.store.PaywallViewModel
import promo.PromoCompleteEffect
import app.ui.store.ScreenContent
import promo.PromoStateEffect
import app.ui.store.PromoViewModel
import app.contentbuilder.ContentBuilderVideo
import purchase.Purchase
import app.result.Failure
import app.result.Idle
import app.ui.store.LinkStatus.Loading
import app.result.Success
import toolbar.TopBarContent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.FabPosition
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.TopAppBarState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import kotlinx.coroutines.flow.Flow
import androidx.compose.material3.ExperimentalMaterial3Api
import app.result.dataOrNull
import app.result.Result

/**
 * Shared body of several composable lambdas; [kind] selects which one runs.
 */
class QuizComposableLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch of invoke; only 2, 4 and 5 do any work.
     */
    @JvmField
    val kind: Int
    /**
     * The four captured values have no fixed type; their meaning depends on kind. For kind 2 they
     * are a String, a ContentBuilderVideo, a Brush and a one-argument callback. For kind 4 they
     * are a QuizState, a QuizScreenState, a nullable Question and a nullable Map. For kind 5 they
     * are a PaywallViewModel, two Strings and a Flow of Result.
     */
    @JvmField
    val first: Any?
    @JvmField
    val third: Any?
    @JvmField
    val second: Any?
    @JvmField
    val fourth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        // Nothing is checked here, so a value of the wrong type only fails later, when invoke
        // casts it for the chosen kind.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * p1 is the scope or callback given by the caller, p2 must be the current Composer, and p3
     * must be a Number holding the changed flags. Every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composer.Empty is what rememberedValue returns for a slot that has never been written,
        // so each branch compares against it by identity to decide whether to build a value.
        val empty: Any = Composer.Empty
        val third = this.third
        val fourth = this.fourth
        val second = this.second
        val first = this.first
        when (kind) {
            2 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the masked flags equal 16 and the composer allows
                // skipping. For example, changed = 0x10 masks to 16 and can skip, while changed =
                // 0x11 masks to 17, so the thumbnail is recomposed.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val sectionTitle = first as String
                    val item = second as ContentBuilderVideo
                    // The item's thumbUrl goes in the second argument position and its title in
                    // the third.
                    val itemTitle = item.thumbUrl
                    val focus = third as Brush
                    // The trailing 0 is passed as the callee's changed flags.
                    b.VideoThumbnail(sectionTitle, itemTitle, item.title, focus, fourth as Function1<Any?, Unit>, composer, 0)
                }
                return Unit
            }
            4 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // The button is padded 16 dp on each side and stretched to the full available
                // width.
                val modifier: Modifier = Modifier.padding(horizontal = 16f.dp).fillMaxWidth(1.0f)
                // Reads primary from the colour scheme of the theme that is current at this point
                // in composition.
                val color = composer.compose { MaterialTheme.colorScheme }.primary
                composer.startReplaceGroup(-1224400529)
                val option = first as QuizState
                // The option is compared by its ordinal, so another QuizState with the same
                // ordinal does not force a new click handler.
                val optionChanged = composer.changed(option.ordinal)
                val controller = second as QuizScreenState
                val controllerChanged = optionChanged or composer.changedInstance(controller)
                val progress = third as Question?
                val progressChanged = controllerChanged or composer.changedInstance(progress)
                val answers = fourth as Map<*, *>?
                val anyChanged = progressChanged or composer.changedInstance(answers)
                var onClick = composer.rememberedValue()
                // The handler is rebuilt when any of the four inputs changed or on first
                // composition; otherwise the same ClickAction instance is reused, so the button
                // sees a stable callback.
                if (anyChanged || onClick === empty) {
                    onClick = ClickAction(option, controller, progress, answers, 6)
                    composer.updateRememberedValue(onClick)
                }
                val clickAction = onClick as () -> Unit
                composer.endReplaceGroup()
                // The button content is a composable lambda built under its own group key,
                // wrapping an OptionContent for the same option.
                composer.compose { FloatingActionButton(clickAction, modifier = modifier, containerColor = color, content = composableLambda(composer, -1812320191, true, OptionContent(option, 5)) as @Composable () -> Unit) }
                return Unit
            }
            5 -> {
                val close = p1 as Function0<Unit>
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the caller left the two close-callback bits unset, they are filled in here:
                // 4 if the close instance changed, else 2. Starting from changed = 0x10 with an
                // unchanged close gives 0x12, which masks with 0x13 to 18 and can skip. A changed
                // close gives 0x14, which masks to 0x10 and recomposes.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.changedInstance(close)) 2 else 4)
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val appBarState = composer.compose { rememberTopAppBarState() }
                    val scrollBehavior = composer.compose { TopAppBarDefaults.pinnedScrollBehavior(appBarState) }
                    // Shifting by 21 moves the close-callback bits up to 0xc00000 for the test
                    // below. For example, 4 becomes 0x800000 (8388608) and counts as changed
                    // outright. 2 becomes 0x400000, which gives exactly 8388608 after the xor, so
                    // it is not counted.
                    val shiftedChanged = changed shl 21
                    val viewModel = first as PaywallViewModel
                    val promoCodeId = second as String
                    val promoCodeUrl = third as String
                    val promoCodeResource = fourth as Flow<Result<*>>
                    composer.startReplaceGroup(2142204943)
                    val localContext: ProvidableCompositionLocal<Context> = LocalContext
                    // The context and the resources both come from LocalContext at this position
                    // in the tree.
                    val context = composer.consume(localContext) as Context
                    val resources: Resources = (composer.consume(localContext) as Context).resources
                    val coroutineScope = composer.compose { rememberCoroutineScope() }
                    val userState: State<Result<*>> = composer.compose { viewModel.getAuthUser().collectAsState() }
                    // Until the flow emits, the resource state reads Idle.
                    val resourceState: State<Result<*>> = composer.compose { promoCodeResource.collectAsState(Idle) }
                    composer.startReplaceGroup(1849434622)
                    var loadStateHolder = composer.rememberedValue()
                    val policy = structuralEqualityPolicy<Any?>()
                    if (loadStateHolder === empty) {
                        // Each of the three remembered holders is created once, on first
                        // composition, and survives recomposition. Load status starts at Loading,
                        // completion at InComplete and the dialog flag at false.
                        loadStateHolder = mutableStateOf(Loading, policy)
                        composer.updateRememberedValue(loadStateHolder)
                    }
                    val loadState = loadStateHolder as MutableState<LinkStatus>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1849434622)
                    var completionHolder = composer.rememberedValue()
                    if (completionHolder === empty) {
                        completionHolder = mutableStateOf(CompletionState.InComplete, policy)
                        composer.updateRememberedValue(completionHolder)
                    }
                    val completion = completionHolder as MutableState<CompletionState>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1849434622)
                    var dialogHolder = composer.rememberedValue()
                    if (dialogHolder === empty) {
                        dialogHolder = mutableStateOf(false, policy)
                        composer.updateRememberedValue(dialogHolder)
                    }
                    val dialogShown = dialogHolder as MutableState<Boolean>
                    composer.endReplaceGroup()
                    // These values are read here so they can serve as LaunchedEffect keys. Reading
                    // them also subscribes this scope to their changes.
                    val resourceValue = resourceState.value
                    val completionValue = completion.value
                    val userValue = userState.value
                    composer.startReplaceGroup(-1224400529)
                    // The state effect is rebuilt only when the resource or user state objects
                    // change, not when their values change; value changes rerun it through the
                    // keys passed to LaunchedEffect.
                    val statesChanged = composer.changed(resourceState) or composer.changed(userState)
                    var stateEffect = composer.rememberedValue()
                    if (statesChanged || stateEffect === empty) {
                        stateEffect = PromoStateEffect(resourceState, userState, loadState, completion, null)
                        composer.updateRememberedValue(stateEffect)
                    }
                    val stateEffectBlock = stateEffect as suspend CoroutineScope.() -> Unit
                    composer.endReplaceGroup()
                    // The effect is cancelled and relaunched whenever the resource value, the
                    // completion value, the user value or the block itself differs from the
                    // previous composition.
                    composer.compose { LaunchedEffect(resourceValue, completionValue, userValue, stateEffectBlock) }
                    val codes: Flow<*> = viewModel.promoCodes.observe()
                    // The observed promo codes are adapted with promoCodeId and collected with a
                    // null initial value, then cast to a nullable Purchase.
                    val resultState: State<*> = composer.compose { FeatureFlowAdapter(codes, promoCodeId, 1).collectAsState(null) }
                    val result = resultState.value as Purchase?
                    val completionValue2 = completion.value
                    composer.startReplaceGroup(-1224400529)
                    // The close callback counts as changed when its stability bits say so
                    val effectChanged = composer.changed(resultState) or composer.changedInstance(viewModel) or
                            (((shiftedChanged and 0x1c00000) xor 0xc00000) > 8388608 && composer.changed(close) || (shiftedChanged and 0xc00000) == 8388608)
                    var completeEffect = composer.rememberedValue()
                    if (effectChanged || completeEffect === empty) {
                        completeEffect = PromoCompleteEffect(completion, viewModel, close, resultState, null)
                        composer.updateRememberedValue(completeEffect)
                    }
                    val completeEffectBlock = completeEffect as suspend CoroutineScope.() -> Unit
                    composer.endReplaceGroup()
                    // This second effect restarts when the purchase result or the completion value
                    // changes. It shares the completion holder with the first effect, so a
                    // completion written by one can retrigger the other.
                    composer.compose { LaunchedEffect(result, completionValue2, completeEffectBlock) }
                    composer.startReplaceGroup(1849434622)
                    var actionsHolder = composer.rememberedValue()
                    // PromoViewModel is built only once, with no change check, so it keeps the first
                    // viewModel, context, URL and close callback it received even if they change
                    // later.
                    if (actionsHolder === empty) {
                        actionsHolder = PromoViewModel(viewModel, context, resources, coroutineScope, userState, promoCodeUrl, resourceState, loadState, completion, dialogShown, close)
                        composer.updateRememberedValue(actionsHolder)
                    }
                    val actions = actionsHolder as PromoViewModel
                    composer.endReplaceGroup()
                    // This closes the group opened before the context was read. Every start and
                    // end group in this branch must stay paired in this order, or the slot table
                    // loses alignment.
                    composer.endReplaceGroup()
                    // The same remembered PromoViewModel drives both the Scaffold body and the top
                    // bar, so both act on one set of state holders.
                    val screenContent = ScreenContent(actions, 1)
                    composer.compose {
                        Scaffold(
                            Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
                            topBar = composableLambda(composer, 111361508, true, TopBarContent(8, scrollBehavior, actions)) as @Composable () -> Unit,
                            content = { screenContent(it) }
                        )
                    }
                }
                return Unit
            }
        }
        // Any other kind composes nothing and returns Unit.
        return Unit
    }
}
