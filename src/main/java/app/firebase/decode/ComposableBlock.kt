package app.firebase.decode

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.callbacks.ButtonLabelLambda
import app.callbacks.SheetDismissLambda
import app.compose.ComposeStates
import app.errors.Logger
import app.filters.FilterComposables
import app.filters.FilterState
import app.filters.FilterStateAction
import app.flows.ManagerLambda
import app.flows.ValueFlow
import app.handlers.FlowCatchLambda
import app.labels.DisplayValue
import app.labels.HiddenValue
import app.preview.QuestionCards
import app.quiz.QuizMethods
import app.remoteconfig.RemoteConfig
import app.remoteconfig.TopicConfig
import app.res.Strings
import app.results.ResultData
import app.sheet.SheetController
import app.sheet.SheetDefaults
import app.sheet.SheetInsets
import app.sheetcontent.SheetContentLambda
import app.state.Idle
import app.state.Loading
import app.state.Result
import app.state.Success
import app.topics.TopicLabels
import app.util.Extensions
import dispatch.DispatcherHolder
import flow.CatchingFlow
import flow.Flow
import flow.FlowOperators
import graphics.ColorUtils
import groups.GroupHelpers
import lambda.ComposableLambda
import lambda.ComposableLambdas
import layout.Arrangement
import layout.BoxLayout
import layout.BoxScope
import layout.ColumnLayout
import layout.PaddingValues
import layout.PaddingValuesImpl
import layout.RowLayout
import layout.SpacerLayout
import lazylist.LazyItemScope
import lifecyclecompose.LifecycleLocals
import material.AppColors
import material.AppTypography
import material.BottomSheets
import material.ButtonDefaults
import material.Buttons
import material.ColorLocals
import material.Texts
import material.TypographyLocals
import node.UiNodeSetters
import nodes.KeyHashes
import runtime.Composer
import runtime.Composers
import runtime.MutableState
import scopes.Scope
import ui.Alignments
import ui.ComposedModifier
import ui.ModifierCompanion
import java.util.Objects
import kotlin.coroutines.EmptyCoroutineContext

/**
 * One callable carries four unrelated composable bodies, picked by kind; first, second, third and
 * flag mean something different in each branch, so any caller must pass them in the types the
 * chosen branch casts to.
 */
class ComposableBlock : (Any?, Any?, Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val flag: Boolean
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
     * Same fields as the other constructor with flag and first swapped in order, so either
     * argument order builds an identical block.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Always returns Unit. The three arguments are the composable's receiver scope, the Composer
     * and the changed bitmask, and the casts throw if a caller passes anything else.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = Composers.Empty
        val modifier = ModifierCompanion.instance
        when (kind) {
            0 -> {
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the low two bits of changed are zero, the scope's stability is unknown, so
                // it is checked here: 4 means it changed, 2 means it is the same.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Skipping is only allowed when the scope is unchanged (bits give 18 under mask
                // 0x13) and the composer reports it may skip. Otherwise the whole body runs again.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (!flag) {
                    val questionIds = first as List<Any?>
                    if (questionIds.isNotEmpty()) {
                        val fill = androidx.compose.foundation.layout.d_2.c
                        val center = Alignments.Center
                        val boxModifier = scope.align(fill, center)
                        val topStart = Alignments.TopStart
                        val measurePolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = ComposedModifier.materialize(composer, boxModifier)
                        val factory = UiNodeSetters.Constructor
                        // Reusable node start, create-or-reuse, then the setters, in this order.
                        // Ending it with end(true) further down must stay paired with this start.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set(composer, measurePolicy, UiNodeSetters.SetMeasurePolicy)
                        Updater.set(composer, localMap, UiNodeSetters.SetCompositionLocalMap)
                        val setKeyHash = UiNodeSetters.SetCompositeKeyHash
                        // The key hash is written only on insert or when the remembered hash
                        // differs, which avoids a redundant node update on every recomposition.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                        }
                        Updater.set(composer, materialized, UiNodeSetters.SetModifier)
                        val boxScope = androidx.compose.foundation.layout.b.a
                        val manager = second as QuizManager
                        val config = ResultData.dataOrNull(manager.configState.value as Result) as RemoteConfig?
                        val featureId = third as String
                        // The quiz method read from config is not used by anything below. Changing
                        // this lookup has no visible effect here.
                        if (config != null) {
                            val quizMethod = Extensions.configValue(config, featureId, "quiz_method", "") as String
                            val quizMethods = QuizMethods.all
                        }
                        val size = questionIds.size
                        // At most three ids are shown. With 5 ids only the first 3 are kept, and
                        // with 2 ids both are kept.
                        val shownIds = questionIds.subList(0, if (3 <= size) 3 else size)
                        // An empty feature id or no ids gives a flow that only emits Idle, so no
                        // repository query is made.
                        val questionsFlow: Flow<*> = if (featureId.isEmpty() || shownIds.isEmpty()) {
                            ValueFlow(Idle, 2)
                        } else {
                            val featureQuestions = manager.repository.observeQuestions(featureId)
                            val prepared = FlowOperators.flowOn(
                                FlowOperators.flatMapLatest(
                                    FilteredQuestionsFlow(featureQuestions, shownIds, 0),
                                    ManagerLambda(null, manager, 13)
                                ),
                                DispatcherHolder.background
                            )
                            // Errors from the query are caught here, so a failing repository does
                            // not cancel the collector.
                            CatchingFlow(prepared, FlowCatchLambda(3, null, 5))
                        }
                        val loading = Loading
                        val lifecycleOwner = composer.consume(LifecycleLocals.LocalLifecycleOwner) as LifecycleOwner
                        // Collection only runs while the lifecycle is at least STARTED, and
                        // Loading is the value until the first emission.
                        val questionsState = ComposeStates.collectAsStateWithLifecycle(
                            questionsFlow,
                            loading,
                            lifecycleOwner.lifecycle,
                            Lifecycle.State.STARTED,
                            EmptyCoroutineContext,
                            composer,
                            0
                        )
                        Objects.toString(questionsState.value as Result)
                        Logger.debug()
                        // This group wraps all the cards and is closed by the first of the two end
                        // calls after the loop.
                        composer.startReplaceGroup(-1854055260)
                        // Card placement depends on how many questions are shown
                        val count = shownIds.size
                        // One card is centred, two are split top-start and bottom-end with 24
                        // horizontal and 18 vertical padding on the outer sides, and three use
                        // top-start, centre and bottom-end.
                        val positions = if (count != 1) {
                            val bottomEnd = Alignments.BottomEnd
                            if (count != 2) {
                                sequenceOf(
                                    Pair(topStart, androidx.compose.foundation.layout.a_2.a(0.0f, 0.0f, 3)),
                                    Pair(center, androidx.compose.foundation.layout.a_2.a(0.0f, 0.0f, 3)),
                                    Pair(bottomEnd, androidx.compose.foundation.layout.a_2.a(0.0f, 0.0f, 3))
                                )
                            } else {
                                val vertical = 18f
                                val horizontal = 24f
                                sequenceOf(
                                    Pair(topStart, androidx.compose.foundation.layout.a_2.b(horizontal, vertical, 0.0f, 0.0f, 12)),
                                    Pair(bottomEnd, androidx.compose.foundation.layout.a_2.b(0.0f, 0.0f, horizontal, vertical, 3))
                                )
                            }
                        } else {
                            sequenceOf(Pair(center, androidx.compose.foundation.layout.a_2.a(0.0f, 0.0f, 3)))
                        }
                        // Each state gets its own replace group key, so switching between loading,
                        // success and other results replaces the card group instead of reusing its
                        // slots.
                        positions.forEachIndexed { index, (alignment, padding) ->
                            val value = questionsState.value as Result
                            if (value == loading) {
                                composer.startReplaceGroup(252850762)
                                QuestionCards.questionCard(
                                    null,
                                    androidx.compose.foundation.layout.a_2.i(boxScope.a(modifier, alignment), padding),
                                    0, 0, false, composer, 0, 57
                                )
                                composer.end(false)
                            } else if (value is Success) {
                                composer.startReplaceGroup(253241579)
                                val questions = ResultData.dataOrNull(questionsState.value as Result) as List<*>?
                                QuestionCards.questionCard(
                                    if (questions != null) questions.getOrNull(questions.lastIndex - index) as QuestionItem? else null,
                                    androidx.compose.foundation.layout.a_2.i(boxScope.a(modifier, alignment), padding),
                                    0, 0, false, composer, 0, 56
                                )
                                composer.end(false)
                            } else {
                                composer.startReplaceGroup(253767990)
                                // Any other result (Idle or failure) draws the card with the error
                                // flag true, and padding goes on before alignment here, the
                                // reverse of the other two branches.
                                QuestionCards.questionCard(
                                    null,
                                    boxScope.a(androidx.compose.foundation.layout.a_2.i(modifier, padding), alignment),
                                    0, 0, true, composer, 196608, 25
                                )
                                composer.end(false)
                            }
                        }
                        // Closes the card group first, then the Box node started above.
                        composer.end(false)
                        composer.end(true)
                    }
                }
            }
            1 -> {
                val rowScope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This branch has no scope check, so it may skip only when the changed bits under
                // 0x11 equal 16.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val value = (first as MutableState).value as Result
                    val isSuccess = value is Success
                    // Any state other than Success or Idle shows the same fallback string as an
                    // empty table.
                    if (!isSuccess && value != Idle) {
                        composer.startReplaceGroup(-1955383524)
                        Texts.text(
                            Strings.stringResource(2132017664, composer), Extensions.withOption(modifier, true),
                            0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1956845174)
                        val values = ResultData.dataOrNull(value) as Map<*, *>?
                        // Hidden values are left out of the table
                        val shown: Map<Any?, Any?> = if (values != null) {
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
                        // A success whose values are all hidden, or whose data is null, counts as
                        // empty.
                        if (shown.isEmpty()) {
                            composer.startReplaceGroup(-1956598135)
                            Texts.text(
                                Strings.stringResource(2132017664, composer), null,
                                0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1956455690)
                            val resources = second as Resources?
                            if (flag) {
                                composer.startReplaceGroup(-1956409562)
                                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.Top, Alignments.CenterHorizontally, composer, 0)
                                val keyHash = composer.compoundKeyHash
                                val localMap = composer.currentCompositionLocalMap
                                val materialized = ComposedModifier.materialize(composer, modifier)
                                val factory = UiNodeSetters.Constructor
                                composer.startReusableNode()
                                if (composer.inserting) {
                                    composer.createNode(factory)
                                } else {
                                    composer.useNode()
                                }
                                Updater.set(composer, columnPolicy, UiNodeSetters.SetMeasurePolicy)
                                Updater.set(composer, localMap, UiNodeSetters.SetCompositionLocalMap)
                                val setKeyHash = UiNodeSetters.SetCompositeKeyHash
                                if (composer.inserting || composer.rememberedValue() != keyHash) {
                                    KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                                }
                                Updater.set(composer, materialized, UiNodeSetters.SetModifier)
                                composer.startReplaceGroup(-306635932)
                                // One row per entry: topic header followed by its value
                                for ((entryKey, entryValue) in shown) {
                                    // Keys must be Strings and values DisplayValue, or these casts
                                    // throw.
                                    val key = entryKey as String
                                    val displayValue = entryValue as DisplayValue
                                    val centerVertically = Alignments.CenterVertically
                                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                                    val rowKeyHash = composer.compoundKeyHash
                                    val rowLocalMap = composer.currentCompositionLocalMap
                                    val rowModifier = ComposedModifier.materialize(composer, modifier)
                                    val rowFactory = UiNodeSetters.Constructor
                                    composer.startReusableNode()
                                    if (composer.inserting) {
                                        composer.createNode(rowFactory)
                                    } else {
                                        composer.useNode()
                                    }
                                    Updater.set(composer, rowPolicy, UiNodeSetters.SetMeasurePolicy)
                                    Updater.set(composer, rowLocalMap, UiNodeSetters.SetCompositionLocalMap)
                                    val setRowKeyHash = UiNodeSetters.SetCompositeKeyHash
                                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                                        KeyHashes.update(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                                    }
                                    Updater.set(composer, rowModifier, UiNodeSetters.SetModifier)
                                    TopicLabels.topicHeader(
                                        ResultData.dataOrNull((third as MutableState).value as Result) as TopicConfig?,
                                        key,
                                        androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 4f, 0.0f, 11),
                                        true, 0L, null, 0L, 0L, null, Alignments.Top, composer, 805309824, 248
                                    )
                                    // resources must be non-null whenever there is something to
                                    // format, or this throws.
                                    android.support.v4.media.session.b.v(
                                        displayValue.format(resources!!), null, null, 0L, 0L, 0L, 0, 0, composer, 0, 254
                                    )
                                    // Closes the row node opened at the start of this iteration.
                                    composer.end(true)
                                }
                                // Closes the inner row-list group, the column node, and the flag
                                // group.
                                GroupHelpers.endGroups(composer, false, true, false)
                            } else {
                                composer.startReplaceGroup(-1955675203)
                                val firstValue = shown.values.firstOrNull() as DisplayValue?
                                val text = if (firstValue != null) {
                                    firstValue.format(resources!!)
                                } else {
                                    ""
                                }
                                android.support.v4.media.session.b.v(text, null, null, 0L, 0L, 0L, 0, 0, composer, 0, 254)
                                composer.end(false)
                            }
                            composer.end(false)
                        }
                        composer.end(false)
                    }
                }
            }
            2 -> {
                val insetsPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(insetsPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val controller = first as SheetController
                    // The drag handle is shown only when flag is set.
                    val dragHandle: ComposableLambda? = if (flag) SheetDefaults.dragHandle else null
                    val tonalElevation = 0f
                    composer.startReplaceGroup(5004770)
                    val controllerChanged = composer.changed(controller)
                    var onDismiss = composer.rememberedValue()
                    // The dismiss callback is rebuilt only when the controller changes, so the
                    // sheet keeps a stable lambda between recompositions.
                    if (controllerChanged || onDismiss === empty) {
                        onDismiss = SheetDismissLambda(controller, 2)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val dismiss = onDismiss as () -> Any?
                    composer.end(false)
                    val insets = SheetInsets.Default
                    val content = ComposableLambdas.rememberLambda(
                        -1535728392,
                        SheetContentLambda(second as ComposableLambda, insetsPadding, controller, third as Scope, 1),
                        composer
                    )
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
                // The lazy item scope is not checked, so skipping depends only on the caller's
                // changed bits.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centerHorizontally = Alignments.CenterHorizontally
                    val fullWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    val padding = 16f
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(fullWidth, padding, 0.0f, 2)
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifier.materialize(composer, columnModifier)
                    val factory = UiNodeSetters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, columnPolicy, UiNodeSetters.SetMeasurePolicy)
                    Updater.set(composer, localMap, UiNodeSetters.SetCompositionLocalMap)
                    val setKeyHash = UiNodeSetters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(composer, materialized, UiNodeSetters.SetModifier)
                    val localColors = ColorLocals.LocalAppColors
                    val contentColor = ColorUtils.withAlpha(0.56f, (composer.consume(localColors) as AppColors).onSurface)
                    composer.startReplaceGroup(1277699304)
                    val filterState = first as FilterState
                    // The filter toggle button and its trailing spacer appear only when flag is
                    // set. The reset button is always shown.
                    if (flag) {
                        val isActive = filterState.isActive
                        val horizontal = 12f
                        val vertical = 4f
                        val buttonPadding = PaddingValuesImpl(horizontal, vertical, horizontal, vertical)
                        val colors = ButtonDefaults.textButtonColors(0L, contentColor, composer, 13)
                        composer.startReplaceGroup(5004770)
                        val stateChanged = composer.changedInstance(filterState)
                        var onClick = composer.rememberedValue()
                        // The callback is remembered per filterState instance, so a new state
                        // object gets a new callback and an equal state does not.
                        if (stateChanged || onClick === empty) {
                            onClick = FilterStateAction(filterState, 2)
                            composer.updateRememberedValue(onClick)
                        }
                        val click = onClick as () -> Any?
                        composer.end(false)
                        Buttons.textButton(
                            click, null, isActive, null, colors, null, buttonPadding,
                            ComposableLambdas.rememberLambda(
                                1219843288,
                                ButtonLabelLambda(second as MutableState, third as MutableState, 1),
                                composer
                            ),
                            composer, 805306368, 362
                        )
                        SpacerLayout.spacer(composer, androidx.compose.foundation.layout.d_2.e(modifier, padding))
                    }
                    composer.end(false)
                    val hintText = Strings.stringResource(2132017437, composer)
                    // An empty hint string hides the hint text and its 24 spacer.
                    val hint = if (hintText.length <= 0) null else hintText
                    composer.startReplaceGroup(1277762002)
                    if (hint != null) {
                        Texts.text(
                            hint, null,
                            ColorUtils.withAlpha(0.56f, (composer.consume(localColors) as AppColors).onSurfaceVariant),
                            0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.consume(TypographyLocals.LocalTypography) as AppTypography).bodySmall,
                            composer, 0, 0, 65530
                        )
                        SpacerLayout.spacer(composer, androidx.compose.foundation.layout.d_2.e(modifier, 24f))
                    }
                    composer.end(false)
                    composer.startReplaceGroup(5004770)
                    val stateChanged = composer.changedInstance(filterState)
                    var onReset = composer.rememberedValue()
                    if (stateChanged || onReset === empty) {
                        onReset = FilterStateAction(filterState, 3)
                        composer.updateRememberedValue(onReset)
                    }
                    val reset = onReset as () -> Any?
                    composer.end(false)
                    Buttons.textButton(
                        reset, null, false, null, ButtonDefaults.textButtonColors(0L, contentColor, composer, 13),
                        null, null, FilterComposables.buttonContent, composer, 805306368, 494
                    )
                    // Closes the column node. The divider and bottom spacer that follow sit
                    // outside the column.
                    composer.end(true)
                    android.support.v4.media.session.b.g(
                        androidx.compose.foundation.layout.a_2.j(modifier, padding), 0.0f, 0L, composer, 6, 6
                    )
                    SpacerLayout.spacer(composer, androidx.compose.foundation.layout.d_2.e(modifier, 8f))
                }
            }
        }
        return Unit
    }
}
