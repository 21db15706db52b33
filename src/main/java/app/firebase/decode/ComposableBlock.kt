/*
 * Runs one of four Compose bodies, chosen by kind, through one three-argument function whose
 * arguments are a scope or padding, the Composer and the changed bitmask. Kind 0 lays out up to
 * three question cards from a lifecycle-aware flow. Kind 1 shows a filtered value map, and kind 2
 * a modal bottom sheet. Any other kind shows a filter panel inside a lazy list item. The untyped
 * fields and the flag are cast differently in each branch, so constructor arguments must match the
 * kind. Callbacks are kept through rememberedValue and rebuilt only when their captured object
 * changes.
 */
@file:OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class)

package app.firebase.decode

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.callbacks.ButtonLabelLambda
import app.callbacks.SheetDismissLambda
import app.compose.ComposeStates
import app.logging.Logger
import app.filters.FilterComposables
import app.filters.FilterState
import app.filters.FilterStateAction
import app.flows.ManagerLambda
import app.config.ValueFlow
import app.handlers.FlowCatchLambda
import app.labels.DisplayValue
import app.labels.HiddenValue
import app.preview.QuestionCards
import app.quiz.QuizMethods
import app.config4.ClientClassConfig
import app.scheduling.DocumentRefFactory
import app.res.Strings
import app.ui.components.SheetVisibilityHolder
import app.sheet.SheetDefaults
import app.sheet.SheetInsets
import app.sheetcontent.SheetContentLambda
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.topics.TopicLabels
import app.util.Extensions
import dispatch.DispatcherHolder
import app.sharing.CatchingFlow
import kotlinx.coroutines.flow.Flow
import flow.FlowOperators
import graphics.ColorUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import app.compose.compose
import androidx.compose.foundation.lazy.LazyItemScope
import lifecyclecompose.LifecycleLocals
import material.AppColors
import androidx.compose.material3.Typography
import material.BottomSheets
import material.ButtonDefaults
import material.Buttons
import material.ColorLocals
import material.Texts
import material.TypographyLocals
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.util.Objects
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import app.result.dataOrNull

/**
 * Instances never change after construction; all per-kind data lives in the five fields below.
 */
class ComposableBlock : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch: 0, 1 and 2 have their own bodies, and any other value runs the filter
     * panel. flag means something different in each: kind 0 draws only when it is false; kind 1
     * chooses rows (true) or a single tag (false); kind 2 adds a drag handle; otherwise it adds
     * the toggle button.
     */
    @JvmField val kind: Int
    /**
     * Kind 0: list of question ids. Kind 1: MutableState holding a Result of a value map. Kind 2:
     * SheetVisibilityHolder. Other kinds: FilterState.
     */
    @JvmField val first: Any?
    @JvmField val flag: Boolean
    /**
     * Kind 0: QuizManager; kind 1: nullable Resources; kind 2: sheet content lambda; otherwise a
     * label MutableState. third is the feature id for kind 0, a config Result state for kind 1, a
     * CoroutineScope for kind 2 and a second label state otherwise.
     */
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
    }

    /**
     * Fills the same fields as the other constructor, but flag comes first: compact goes to flag,
     * stateHolder to first, ctx1 to second and ctx2 to third. Callers must pick the overload whose
     * order matches their arguments.
     */
    constructor(compact: Boolean, stateHolder: Any?, ctx1: Any?, ctx2: Any?, kind: Int) {
        this.kind = kind
        this.flag = compact
        this.first = stateHolder
        this.second = ctx1
        this.third = ctx2
    }

    /**
     * empty is the sentinel that rememberedValue returns when nothing has been stored yet. Every
     * branch pairs each startReplaceGroup with an endReplaceGroup on the same path.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = Composer.Empty
        val modifier = Modifier
        when (kind) {
            0 -> {
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 1 and 2 of changed are zero, the caller gave no answer about scope, so
                // the composer is asked: 4 marks it changed, 2 unchanged. Example: changed 16
                // gives dirty 16 or 2 = 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Skips only when the masked bits equal 18 and the composer allows skipping. dirty
                // 18 jumps to the group end; dirty 2 (changed 0, scope unchanged) gives 2 and 0x13
                // = 2, so the body composes.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (!flag) {
                    // With flag set or with no ids, nothing is drawn.
                    val questionIds = first as List<Any?>
                    if (questionIds.isNotEmpty()) {
                        val fill = Modifier.fillMaxSize()
                        val center = Alignment.Center
                        val boxModifier = with(scope) { fill.align(center) }
                        val topStart = Alignment.TopStart
                        composer.compose {
                            Box(boxModifier, contentAlignment = topStart) {
                                val boxScope = this
                                val manager = second as QuizManager
                                // The config is read again on each composition of this box and is
                                // null when the Result holds no data.
                                val config = (manager.clientClassConfigState.value as Result<*>).dataOrNull() as ClientClassConfig?
                                val featureId = third as String
                                if (config != null) {
                                    val quizMethod = Extensions.configValue(config, featureId, "quiz_method", "") as String
                                    val quizMethods = QuizMethods.all
                                }
                                val size = questionIds.size
                                // Only the first three ids are used: 5 ids give 3, and 2 ids give
                                // 2. subList is a view over questionIds.
                                val shownIds = questionIds.subList(0, if (3 <= size) 3 else size)
                                // An empty feature id yields a flow holding only Idle, so every
                                // card takes the last branch below. Otherwise the feature's
                                // questions are observed.
                                val questionsFlow: Flow<*> = if (featureId.isEmpty() || shownIds.isEmpty()) {
                                    ValueFlow(Idle, 2)
                                } else {
                                    val featureQuestions = manager.repository.observeQuestions(featureId)
                                    // flatMapLatest cancels the previous ManagerLambda inner flow
                                    // whenever the filtered upstream emits again. flowOn runs all
                                    // of this upstream work on the background dispatcher.
                                    val prepared = FlowOperators.flowOn(
                                        FlowOperators.flatMapLatest(
                                            FilteredQuestionsFlow(featureQuestions, shownIds, 0),
                                            ManagerLambda(null, manager, 13)
                                        ),
                                        DispatcherHolder.background
                                    )
                                    CatchingFlow(prepared, FlowCatchLambda(3, null, 5))
                                }
                                val loading = Loading
                                val lifecycleOwner = composer.consume(LifecycleLocals.LocalLifecycleOwner) as LifecycleOwner
                                // The state starts at Loading and collects only while the
                                // composition's lifecycle owner is at least STARTED. Below that,
                                // it keeps its last value.
                                val questionsState = ComposeStates.collectAsStateWithLifecycle(
                                    questionsFlow,
                                    loading,
                                    lifecycleOwner.lifecycle,
                                    Lifecycle.State.STARTED,
                                    EmptyCoroutineContext,
                                    composer,
                                    0
                                )
                                Objects.toString(questionsState.value as Result<*>)
                                Logger.debug()
                                // This outer group wraps a variable number of cards and is closed
                                // by the endReplaceGroup after the loop.
                                composer.startReplaceGroup(-1854055260)
                                // Card placement depends on how many questions are shown
                                val count = shownIds.size
                                // Count 1: one centred card. Count 2: top-start with 24dp start
                                // and 18dp top padding, plus bottom-end with 24dp end and 18dp
                                // bottom padding. Count 3: top-start, centre and bottom-end with
                                // no padding.
                                val positions = if (count != 1) {
                                    val bottomEnd = Alignment.BottomEnd
                                    if (count != 2) {
                                        sequenceOf(
                                            Pair(topStart, PaddingValues(0.dp)),
                                            Pair(center, PaddingValues(0.dp)),
                                            Pair(bottomEnd, PaddingValues(0.dp))
                                        )
                                    } else {
                                        val vertical = 18f
                                        val horizontal = 24f
                                        sequenceOf(
                                            Pair(topStart, PaddingValues(start = horizontal.dp, top = vertical.dp)),
                                            Pair(bottomEnd, PaddingValues(end = horizontal.dp, bottom = vertical.dp))
                                        )
                                    }
                                } else {
                                    sequenceOf(Pair(center, PaddingValues(0.dp)))
                                }
                                // Each position gets one card whose form depends on the current
                                // state. Distinct replace-group keys per branch let the composer
                                // tell the three card forms apart between compositions.
                                positions.forEachIndexed { index, (alignment, padding) ->
                                    val value = questionsState.value as Result<*>
                                    // While loading, each card gets null data.
                                    if (value == loading) {
                                        composer.startReplaceGroup(252850762)
                                        QuestionCards.questionCard(
                                            null,
                                            with(boxScope) { modifier.align(alignment) }.padding(padding),
                                            0, 0, false, composer, 0, 57
                                        )
                                        composer.endReplaceGroup()
                                    } else if (value is Success<*>) {
                                        composer.startReplaceGroup(253241579)
                                        // Cards take items from the end. With questions a, b, c,
                                        // index 0 shows c, 1 shows b and 2 shows a. With only a,
                                        // b, index 2 asks getOrNull(-1) and gets null.
                                        val questions = (questionsState.value as Result<*>).dataOrNull() as List<*>?
                                        QuestionCards.questionCard(
                                            if (questions != null) questions.getOrNull(questions.lastIndex - index) as QuestionItem? else null,
                                            with(boxScope) { modifier.align(alignment) }.padding(padding),
                                            0, 0, false, composer, 0, 56
                                        )
                                        composer.endReplaceGroup()
                                    } else {
                                        // Any other state draws a card with its boolean argument
                                        // set to true. Here padding is applied before alignment.
                                        composer.startReplaceGroup(253767990)
                                        QuestionCards.questionCard(
                                            null,
                                            with(boxScope) { modifier.padding(padding).align(alignment) },
                                            0, 0, true, composer, 196608, 25
                                        )
                                        composer.endReplaceGroup()
                                    }
                                }
                                composer.endReplaceGroup()
                            }
                        }
                    }
                }
            }
            1 -> {
                val rowScope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Only the 0x11 mask is tested, with no composer.changed call. changed 16 with
                // skipping skips; changed 17 always composes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading the state value during composition makes this body recompose when
                    // first changes.
                    val value = (first as MutableState<Any?>).value as Result<*>
                    val isSuccess = value is Success<*>
                    // States other than Success and Idle show the same string resource as the
                    // empty case, with the modifier passed through withOption.
                    if (!isSuccess && value != Idle) {
                        composer.startReplaceGroup(-1955383524)
                        Texts.text(
                            Strings.stringResource(2132017664, composer), Extensions.withOption(modifier, true),
                            0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1956845174)
                        val values = value.dataOrNull() as Map<*, *>?
                        // Hidden values are left out of the table
                        val shown: Map<Any?, Any?> = if (values != null) {
                            // LinkedHashMap keeps the source map's iteration order for the rows.
                            // Null values are kept, since null is not a HiddenValue.
                            val filtered = LinkedHashMap<Any?, Any?>()
                            for ((key, entryValue) in values) {
                                if (entryValue !is HiddenValue) {
                                    filtered[key] = entryValue
                                }
                            }
                            filtered
                        } else {
                            emptyMap()
                        }
                        // A null map and a map holding only hidden values both end here.
                        if (shown.isEmpty()) {
                            composer.startReplaceGroup(-1956598135)
                            Texts.text(
                                Strings.stringResource(2132017664, composer), null,
                                0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1956455690)
                            // resources is force-unwrapped wherever a value is formatted, so
                            // second must be non-null whenever an entry is formatted.
                            val resources = second as Resources?
                            if (flag) {
                                composer.startReplaceGroup(-1956409562)
                                composer.compose {
                                    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                                        composer.startReplaceGroup(-306635932)
                                        // One row per entry: topic header followed by its value
                                        for ((entryKey, entryValue) in shown) {
                                            // Keys must be Strings and values non-null
                                            // DisplayValues here, or these casts throw.
                                            val key = entryKey as String
                                            val displayValue = entryValue as DisplayValue
                                            val centerVertically = Alignment.CenterVertically
                                            composer.compose {
                                                Row(modifier, verticalAlignment = centerVertically) {
                                                    // Each row reads the config from third again, so
                                                    // that state must hold a Result whose data, if any,
                                                    // is a ClientClassConfig.
                                                    TopicLabels.topicHeader(
                                                        ((third as MutableState<Any?>).value as Result<*>).dataOrNull() as ClientClassConfig?,
                                                        key,
                                                        modifier.padding(end = 4f.dp),
                                                        true, 0L, null, 0L, 0L, null, Alignment.Top, composer, 805309824, 248
                                                    )
                                                    android.support.v4.media.session.b.TagText(
                                                        displayValue.format(resources!!), null, null, 0L, 0L, 0L, 0, 0, composer, 0, 254
                                                    )
                                                }
                                            }
                                        }
                                        composer.endReplaceGroup()
                                    }
                                }
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1955675203)
                                // Without flag, only the first visible entry is shown; a null
                                // value there gives an empty string.
                                val firstValue = shown.values.firstOrNull() as DisplayValue?
                                val text = if (firstValue != null) {
                                    firstValue.format(resources!!)
                                } else {
                                    ""
                                }
                                android.support.v4.media.session.b.TagText(text, null, null, 0L, 0L, 0L, 0, 0, composer, 0, 254)
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                }
            }
            2 -> {
                val insetsPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same changed check as kind 0, applied to the insets padding instead of a scope.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(insetsPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val controller = first as SheetVisibilityHolder
                    // The sheet receives a drag handle only when flag is set, and null otherwise.
                    val dragHandle: ComposableLambda? = if (flag) SheetDefaults.dragHandle else null
                    val tonalElevation = 0f
                    composer.startReplaceGroup(5004770)
                    val controllerChanged = composer.changed(controller)
                    var onDismiss = composer.rememberedValue()
                    // The dismiss callback is rebuilt only when controller differs by equals from
                    // the last composition or nothing was stored yet. Otherwise the sheet receives
                    // the same instance across recompositions.
                    if (controllerChanged || onDismiss === empty) {
                        onDismiss = SheetDismissLambda(controller, 2)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val dismiss = onDismiss as () -> Any?
                    composer.endReplaceGroup()
                    val insets = SheetInsets.Default
                    // The sheet content is a restartable composable lambda over the caller's
                    // content from second, the insets, the controller and the scope from third.
                    val content = composableLambda(composer, -1535728392, true, SheetContentLambda(second as ComposableLambda, insetsPadding, controller, third as CoroutineScope, 1))
                    // The sheet state comes from the same controller that the dismiss callback
                    // captures.
                    BottomSheets.modalBottomSheet(
                        dismiss, null, controller.sheetState, 0.0f, null, 0L, 0L, tonalElevation, 0L,
                        dragHandle, insets, null, content, composer, 12582912, 2426
                    )
                }
            }
            else -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same 0x11 check as kind 1.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centerHorizontally = Alignment.CenterHorizontally
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    val padding = 16f
                    // The column fills the item's width with 16dp side padding; the same 16f later
                    // sizes the spacer and the padding of the call after the column.
                    val columnModifier = fullWidth.padding(horizontal = padding.dp)
                    composer.compose {
                        Column(columnModifier, horizontalAlignment = centerHorizontally) {
                            val localColors = ColorLocals.LocalAppColors
                            // Both buttons use the theme's onSurface colour at 56% alpha.
                            val contentColor = ColorUtils.withAlpha(0.56f, (composer.consume(localColors) as AppColors).onSurface)
                            composer.startReplaceGroup(1277699304)
                            val filterState = first as FilterState
                            if (flag) {
                                // The toggle button appears only with flag; filterState.isActive
                                // is passed as its third argument and read at composition time.
                                val isActive = filterState.isActive
                                val horizontal = 12f
                                val vertical = 4f
                                val buttonPadding = PaddingValues(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)
                                val colors = ButtonDefaults.textButtonColors(0L, contentColor, composer, 13)
                                composer.startReplaceGroup(5004770)
                                // changedInstance compares by identity, so a new FilterState
                                // object rebuilds the click action even if it equals the old one.
                                val stateChanged = composer.changedInstance(filterState)
                                var onClick = composer.rememberedValue()
                                if (stateChanged || onClick === empty) {
                                    onClick = FilterStateAction(filterState, 2)
                                    composer.updateRememberedValue(onClick)
                                }
                                val click = onClick as () -> Any?
                                composer.endReplaceGroup()
                                // The button label comes from ButtonLabelLambda over second and
                                // third, wrapped as a composable lambda.
                                Buttons.textButton(
                                    click, null, isActive, null, colors, null, buttonPadding,
                                    composableLambda(composer, 1219843288, true, ButtonLabelLambda(second as MutableState<Any?>, third as MutableState<Any?>, 1)),
                                    composer, 805306368, 362
                                )
                                // Leaves a 16dp gap between the toggle and what follows.
                                composer.compose { Spacer(modifier.height(padding.dp)) }
                            }
                            composer.endReplaceGroup()
                            val hintText = Strings.stringResource(2132017437, composer)
                            // An empty resource string counts as absent, so neither the hint text
                            // nor its 24dp spacer is drawn.
                            val hint = if (hintText.length <= 0) null else hintText
                            composer.startReplaceGroup(1277762002)
                            if (hint != null) {
                                Texts.text(
                                    hint, null,
                                    ColorUtils.withAlpha(0.56f, (composer.consume(localColors) as AppColors).onSurfaceVariant),
                                    0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    (composer.consume(TypographyLocals.LocalTypography) as Typography).bodySmall,
                                    composer, 0, 0, 65530
                                )
                                composer.compose { Spacer(modifier.height(24f.dp)) }
                            }
                            composer.endReplaceGroup()
                            // Each remembered action sits in its own replace group, so the slot
                            // read by rememberedValue lines up on every composition.
                            composer.startReplaceGroup(5004770)
                            val stateChanged = composer.changedInstance(filterState)
                            var onReset = composer.rememberedValue()
                            if (stateChanged || onReset === empty) {
                                // The reset action is rebuilt under the same identity rule as the
                                // click action.
                                onReset = FilterStateAction(filterState, 3)
                                composer.updateRememberedValue(onReset)
                            }
                            val reset = onReset as () -> Any?
                            composer.endReplaceGroup()
                            // The reset button is drawn whether or not flag is set, with
                            // FilterComposables.buttonContent as its label.
                            Buttons.textButton(
                                reset, null, false, null, ButtonDefaults.textButtonColors(0L, contentColor, composer, 13),
                                null, null, FilterComposables.buttonContent, composer, 805306368, 494
                            )
                        }
                    }
                    // These last two calls come after the column closes, so they lay out below the
                    // whole panel: 16dp padding here, then an 8dp spacer.
                    android.support.v4.media.session.b.Divider(
                        modifier.padding(padding.dp), 0.0f, 0L, composer, 6, 6
                    )
                    composer.compose { Spacer(modifier.height(8f.dp)) }
                }
            }
        }
        // Every branch returns Unit; all the work is done by composition.
        return Unit
    }
}
