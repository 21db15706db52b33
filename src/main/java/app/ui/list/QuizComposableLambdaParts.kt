// Kinds 0, 1, 3, 6 and else of QuizComposableLambda and its kind-first constructor, which no caller constructs; moved here verbatim, kept out of the build.
@file:OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class)

package app.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import app.compose.compose
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState



import actions.ClickAction
import android.content.Context
import android.content.res.Resources
import android.support.v4.media.session.b
import androidx.compose.ui.platform.LocalContext
import catalog.Catalog
import catalog.CatalogEntry
import com.zalvovik.testapp.ui.quiz.quiz.QuizController
import common.FilteredFlow
import common.OptionContent
import detail.DetailCallbacks
import detail.DetailSettings
import detail.DetailViewModel
import detaillist.DetailList
import entry.EntryScreen
import filter.ListFilter
import handlers.ContextAction
import layout.LayoutHelpers
import lists.ListColumn
import options.QuizOption
import progress.QuizProgress
import app.ui.store.CompletionState
import promo.PromoActions
import promo.PromoCompleteEffect
import promo.PromoContent
import promo.PromoStateEffect
import app.ui.store.PromoViewModel
import quizlist.QuizItem
import result.CodeResult
import app.core.SessionStore
import sheet.SheetBody
import sheet.SheetContainer
import sheet.SheetModel
import source.ListSource
import app.result.Failure
import app.result.Idle
import app.result.Loading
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
class QuizComposableLambdaParts {
    /**
     * Selects the branch of invoke; any value other than 0, 1, 3 or 6 runs the catalog entry card
     * branch, which expects p1 to be a String.
     */
    private val kind: Int
    /**
     * The four captured values are cast per kind: first is the MutableState holding the screen's
     * Result in kinds 0, 3, 6 and else, and the sheet's ComposableLambda in kind 1; second, third
     * and fourth also change type by kind (fourth is a ListViewModel in kind 0, a CoroutineScope
     * in kind 1, a ListFilter in kind 3 and a MutableState in kinds 6 and else), so a mismatched
     * construction fails with ClassCastException at first composition.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        // The values are stored as given; nothing is checked until invoke casts them.
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }

    /**
     * Called as a composable lambda: p1 is the lambda's own argument (padding insets, a
     * ColumnScope or an entry id, depending on kind), p2 the Composer and p3 the change flags as a
     * Number; every branch returns Unit unless it throws.
     */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val insets = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skip when the insets are unchanged and the composer allows skipping
                if (((if ((changed and 6) == 0) changed or (if (!composer.changed(insets)) 2 else 4) else changed) and 0x13) == 18 && composer.skipping) {
                    // Reached only when the masked flags equal exactly 18: bit 0 clear, bit 1 from
                    // unchanged insets and bit 4 from the caller. For example changed 16 with
                    // equal insets becomes 18 and skips, changed 17 becomes 19 and recomposes, and
                    // changed 0 becomes 2, which never skips.
                    composer.skipToGroupEnd()
                } else {
                    // Reading uiState.value during composition subscribes this lambda to the
                    // state, so a new Result recomposes the screen.
                    val uiState = first as MutableState<Any?>
                    val value = uiState.value as Result<*>
                    // Loading is tested first, Failure and Idle both fall to the last else, and
                    // only Success reaches the list; each branch opens its own replace group with
                    // a distinct key, so switching branches replaces the previous content instead
                    // of reusing its slots.
                    if (value is Loading) {
                        composer.startReplaceGroup(-713976080)
                        b.EmptyState(null, null, composer, 0)
                        composer.endReplaceGroup()
                    } else if (value !is Failure && value != Idle) {
                        if (value !is Success) {
                            // The state is expected to be one of Loading, Failure, Idle or Success;
                            // any other subtype ends composition with an error.
                            composer.startReplaceGroup(-713970991)
                            composer.endReplaceGroup()
                            // The group is ended before the throw, which keeps the start and end
                            // calls paired.
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(-658090608)
                        // Remembered inside the Success group, so the scroll position lasts while
                        // the state stays Success and is dropped when composition leaves that
                        // branch.
                        val listState: LazyListState = composer.compose { rememberLazyListState() }
                        val padding = 16f
                        // Horizontal and bottom padding of 16 are combined with the insets; top
                        // padding stays 0 so the insets alone set the top.
                        val contentPadding: PaddingValues = LayoutHelpers.contentPadding(insets, PaddingValues(start = padding.dp, end = padding.dp, bottom = padding.dp))
                        // This inner group holds the change checks and the remembered item
                        // builder; composer.changed stores each value in the next slot, so these
                        // four checks must run in the same order on every composition.
                        composer.startReplaceGroup(-1224400529)
                        val stateChanged = composer.changed(uiState)
                        val selectionState = second as MutableState<Any?>
                        // changed compares the two states by equality, while the source and view
                        // model below are compared by identity with changedInstance.
                        val selectionChanged = stateChanged or composer.changed(selectionState)
                        val source = third as ListSource
                        val sourceChanged = selectionChanged or composer.changedInstance(source)
                        val viewModel = fourth as ListViewModel
                        val anyChanged = sourceChanged or composer.changedInstance(viewModel)
                        var content = composer.rememberedValue()
                        // The item builder is recreated when any captured input changes or on
                        // first composition; otherwise the remembered lambda is reused to avoid
                        // relaunching list content.
                        if (anyChanged || content === empty) {
                            // Kind 0 of ListItems captures the state, selection, source and view
                            // model; for example a new ListSource instance makes anyChanged true
                            // and replaces the remembered builder.
                            content = ListItems(0, uiState, selectionState, source, viewModel)
                            composer.updateRememberedValue(content)
                        }
                        val items = content as Function1<*, *>
                        composer.endReplaceGroup()
                        // The mask 249 marks which optional lazyColumn parameters fall back to
                        // their defaults.
                        ListColumn.lazyColumn(null, listState, contentPadding, null, null, null, false, items, composer, 0, 249)
                        // Ends the Success group opened before the list state was remembered.
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-713973990)
                        // Failure and Idle both end here and call b.FullScreenLoading with the
                        // composer.
                        b.FullScreenLoading(0, composer)
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
            1 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // 0x11 == 16 means the only parameter is unchanged, so the sheet content can be
                // skipped.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    // For example changed 16 skips, while 17, with bit 0 set, composes the sheet
                    // again; the ColumnScope receiver is not checked.
                    composer.skipToGroupEnd()
                } else {
                    val content = first as ComposableLambda
                    val sheetModel = third as SheetModel
                    val scope = fourth as CoroutineScope
                    // Unlike kinds 0, 3 and 6, second holds PaddingValues here rather than a
                    // MutableState.
                    val windowInsets = second as PaddingValues
                    // SheetBody is wrapped with composableLambda under a fixed key with tracking
                    // on, so the composer keeps one lambda instance at this call site across
                    // recompositions.
                    SheetContainer.content(0.0f, 0.0f, composableLambda(composer, -1340224735, true, SheetBody(content, windowInsets, sheetModel, scope, 0)), composer, 384)
                }
                return Unit
            }
            // Same flow as kind 0, with the list built by ListItems kind 1 from a SessionStore and
            // a ListFilter; the skip test and the Loading, Failure or Idle, and Success branching
            // work the same way, and only the group keys and captured values differ.
            3 -> {
                val insets = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (!composer.changed(insets)) 2 else 4) else changed) and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val uiState = first as MutableState<Any?>
                    val value = uiState.value as Result<*>
                    if (value is Loading) {
                        composer.startReplaceGroup(2049365177)
                        b.EmptyState(null, null, composer, 0)
                        composer.endReplaceGroup()
                    } else if (value !is Failure && value != Idle) {
                        if (value !is Success) {
                            composer.startReplaceGroup(2049371678)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(-893811867)
                        val listState: LazyListState = composer.compose { rememberLazyListState() }
                        val padding = 16f
                        val contentPadding: PaddingValues = LayoutHelpers.contentPadding(insets, PaddingValues(start = padding.dp, end = padding.dp, bottom = padding.dp))
                        composer.startReplaceGroup(-1224400529)
                        val stateChanged = composer.changed(uiState)
                        // Here the session store is checked before the selection state, the
                        // reverse of kind 0; the order only has to stay fixed within this branch,
                        // since each branch composes in its own group.
                        val sessionStore = third as SessionStore
                        val storeChanged = stateChanged or composer.changedInstance(sessionStore)
                        val selectionState = second as MutableState<Any?>
                        val selectionChanged = storeChanged or composer.changed(selectionState)
                        val filter = fourth as ListFilter
                        val anyChanged = selectionChanged or composer.changedInstance(filter)
                        var content = composer.rememberedValue()
                        if (anyChanged || content === empty) {
                            // Kind 1 of ListItems captures the session store and filter instead of
                            // the source and view model used by lambda 0.
                            content = ListItems(1, uiState, selectionState, sessionStore, filter)
                            composer.updateRememberedValue(content)
                        }
                        val items = content as Function1<*, *>
                        composer.endReplaceGroup()
                        ListColumn.lazyColumn(null, listState, contentPadding, null, null, null, false, items, composer, 0, 249)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(2049367267)
                        b.FullScreenLoading(0, composer)
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
            // Detail list screen: the catalog Result in first decides the branch, and a loaded
            // catalog is drawn by DetailList.content with the layout from the DetailSettings in
            // second and the list Result in fourth.
            6 -> {
                val insets = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // Unlike the other branches, the refined flags are written back into changed,
                // because they are passed on to DetailList.content below.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.changed(insets)) 2 else 4)
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val catalogState: State<Any?> = first as MutableState<Any?>
                    val value = catalogState.value as Result<*>
                    if (value is Loading) {
                        composer.startReplaceGroup(-871126152)
                        b.EmptyState(null, null, composer, 0)
                        composer.endReplaceGroup()
                    } else if (value !is Failure && value != Idle) {
                        if (value !is Success) {
                            composer.startReplaceGroup(-871126989)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(-1234957328)
                        val settingsState: State<Any?> = second as MutableState<Any?>
                        val layout = (settingsState.value as DetailSettings).layout
                        composer.startReplaceGroup(-1234483586)
                        // When dataOrNull yields no catalog, both groups still open and close but
                        // nothing is drawn inside them.
                        val catalog = (catalogState.value as Result<*>).dataOrNull() as Catalog?
                        if (catalog != null) {
                            val currentLayout = (settingsState.value as DetailSettings).layout
                            // When fourth's Result yields no data, an empty list is passed, so the
                            // catalog still draws with no items.
                            val list = ((fourth as MutableState<Any?>).value as Result<*>).dataOrNull() as List<*>?
                            val items = list ?: emptyList<Any?>()
                            // The insets' changed bits move from the lambda's first parameter slot
                            // to the second slot of DetailList.content.
                            val itemsChanged = (changed shl 3) and 0x70
                            // Example: changed 18 shifted left by 3 is 144, and masking with 0x70
                            // keeps 16, so DetailList.content sees the insets as unchanged;
                            // changed 4 gives 32, marking them as changed.
                            DetailList.content(null, insets, third as DetailCallbacks, currentLayout, catalog, items, composer, itemsChanged)
                        }
                        // Ends the catalog check group and then the Success group, in the reverse
                        // of the order they were opened.
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-871124062)
                        b.FullScreenLoading(0, composer)
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
            else -> {
                // Catalog entry card: p1 is the entry id looked up in the catalog that first
                // holds.
                val id = p1 as String
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The string id is compared directly; when it has not changed and nothing else
                // forces recomposition the entry card is skipped.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(id)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) {
                    // For example changed 16 with the same id as last time becomes 18 and skips; a
                    // new id adds 4, giving 20, and recomposes.
                    composer.skipToGroupEnd()
                } else {
                    val catalogState: State<Any?> = first as MutableState<Any?>
                    val catalog = (catalogState.value as Result<*>).dataOrNull() as Catalog?
                    val entry: CatalogEntry?
                    if (catalog != null) {
                        // An id absent from the catalog yields null, and then nothing is drawn for
                        // it.
                        entry = catalog.entries.get(id) as CatalogEntry?
                    } else {
                        entry = null
                    }
                    // When the catalog is not yet loaded or the entry is missing the body emits
                    // nothing.
                    if (entry != null) {
                        // The Context is read from LocalContext so that the context action below
                        // can be keyed on it.
                        val context = composer.consume(LocalContext) as Context
                        val scrollState: ScrollState = EntryScreen.rememberScroll(composer)
                        val settingsState: State<Any?> = second as MutableState<Any?>
                        val display = (settingsState.value as DetailSettings).display
                        composer.startReplaceGroup(1601910362)
                        // The setting is read again inside the group so the read is tracked for
                        // this group's recomposition.
                        val currentDisplay = (settingsState.value as DetailSettings).display
                        // One scrollState feeds both the scrollbar and scrollable modifiers, so
                        // the bar follows the scrolled content; the 16 dp padding is added after
                        // them and so lies inside the scrolled area.
                        val modifier: Modifier = EntryScreen.scrollable(LayoutHelpers.scrollbar(Modifier.fillMaxSize(), scrollState, 8, 4), scrollState)
                        val padding = 16f
                        val paddedModifier: Modifier = modifier.padding(horizontal = padding.dp, vertical = padding.dp)
                        // Here fourth's MutableState holds a Map directly, not a Result as in kind
                        // 6, so the same field needs a different value type per kind.
                        val selection = (fourth as MutableState<Any?>).value as Map<*, *>
                        // The catalog is read a second time here; if this read yields no data, an
                        // empty metadata map is passed.
                        val latestCatalog = (catalogState.value as Result<*>).dataOrNull() as Catalog?
                        val metadata = if (latestCatalog != null) latestCatalog.metadata else emptyMap<Any?, Any?>()
                        val viewModel = third as DetailViewModel
                        val onEntryClick = viewModel.onEntryClick
                        composer.startReplaceGroup(-1633490746)
                        // changedInstance compares by identity, so a new DetailViewModel or
                        // Context instance counts as a change even when it is equal to the old
                        // one.
                        val handlerChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
                        var handler = composer.rememberedValue()
                        // The context action is rebuilt when the view model or context changes, so
                        // it never holds a stale Context.
                        if (handlerChanged || handler === empty) {
                            // Kind 21 selects which ContextAction behavior runs for the entry
                            // card.
                            handler = ContextAction(21, viewModel, context)
                            composer.updateRememberedValue(handler)
                        }
                        val contextAction = handler as Function1<*, *>
                        composer.endReplaceGroup()
                        EntryScreen.entryCard(entry, paddedModifier, 0.0f, currentDisplay, selection, metadata, onEntryClick, contextAction, composer, 0, 4)
                        // Ends the group opened before the display setting was read again.
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
        }
    }
}
