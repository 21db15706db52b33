package app.ui.list

import A.H_2
import C.F0_2
import H.g0_2
import H.i0_2
import I.A_2
import Nc.h_2
import Pc.c_2
import Z.A0_2
import Z.E1_2
import Z.E2_2
import Z.F2_2
import Z.W
import Z.Y_2
import Z.o1_2
import actions.ClickAction
import android.content.Context
import android.content.res.Resources
import android.support.v4.media.session.b
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import c0.N0_2
import c0.O0_2
import c0.P_2
import c0.V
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
import groups.GroupHelpers
import handlers.ContextAction
import layout.LayoutHelpers
import lists.ListColumn
import options.QuizOption
import progress.QuizProgress
import promo.CompletionState
import promo.LoadState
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
import state.Failure
import state.Idle
import state.Loading
import state.Success
import state.UiState
import toolbar.TopBarContent
import util.UiStates
import w0.F_2

/**
 * Shared body of several composable lambdas; [kind] selects which one runs.
 */
class QuizComposableLambda : (Any?, Any?, Any?) -> Any? {
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val third: Any?
    @JvmField
    val second: Any?
    @JvmField
    val fourth: Any?

    constructor(kind: Int, first: V, second: V, third: Any?, fourth: Any?) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty: P_2 = c0.l_2.a
        val third = this.third
        val fourth = this.fourth
        val second = this.second
        val first = this.first
        when (kind) {
            0 -> {
                val insets = p1 as g0_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                // Skip when the insets are unchanged and the composer allows skipping
                if (((if ((changed and 6) == 0) changed or (if (!composer.f(insets)) 2 else 4) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val uiState = first as V
                    val value = uiState.value as UiState
                    if (value is Loading) {
                        composer.Q(-713976080)
                        b.j(null, null, composer, 0)
                        composer.p(false)
                    } else if (value != Failure && value != Idle) {
                        if (value !is Success) {
                            // UiState is expected to be one of Loading, Failure, Idle or Success;
                            // any other subtype ends composition with an error.
                            throw GroupHelpers.noBranchError(-713970991, composer, false)
                        }
                        composer.Q(-658090608)
                        val listState: A_2 = I.D_2.a(composer)
                        val padding = 16f
                        // Horizontal and bottom padding of 16 are combined with the insets; top
                        // padding stays 0 so the insets alone set the top.
                        val contentPadding: i0_2 = LayoutHelpers.contentPadding(insets, androidx.compose.foundation.layout.a_2.b(padding, 0.0f, padding, padding, 2))
                        composer.Q(-1224400529)
                        val stateChanged = composer.f(uiState)
                        val selectionState = second as V
                        val selectionChanged = stateChanged or composer.f(selectionState)
                        val source = third as ListSource
                        val sourceChanged = selectionChanged or composer.h(source)
                        val viewModel = fourth as ListViewModel
                        val anyChanged = sourceChanged or composer.h(viewModel)
                        var content = composer.G()
                        // The item builder is recreated when any captured input changes or on
                        // first composition; otherwise the remembered lambda is reused to avoid
                        // relaunching list content.
                        if (anyChanged || content === empty) {
                            content = ListItems(0, uiState, selectionState, source, viewModel)
                            composer.a0(content)
                        }
                        val items = content as Function1<*, *>
                        composer.p(false)
                        // The mask 249 marks which optional lazyColumn parameters fall back to
                        // their defaults.
                        ListColumn.lazyColumn(null, listState, contentPadding, null, null, null, false, items, composer, 0, 249)
                        composer.p(false)
                    } else {
                        composer.Q(-713973990)
                        b.c(0, composer)
                        composer.p(false)
                    }
                }
                return Unit
            }
            1 -> {
                p1 as H.y_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                // 0x11 == 16 means the only parameter is unchanged, so the sheet content can be
                // skipped.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val content = first as k0.a_2
                    val sheetModel = third as SheetModel
                    val scope = fourth as c_2
                    val windowInsets = second as g0_2
                    SheetContainer.content(0.0f, 0.0f, k0.b.b(-1340224735, SheetBody(content, windowInsets, sheetModel, scope, 0), composer), composer, 384)
                }
                return Unit
            }
            2 -> {
                p1 as I.c_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val sectionTitle = first as String
                    val item = second as QuizItem
                    val itemTitle = item.title
                    val focus = third as F_2
                    b.T(sectionTitle, itemTitle, item.id, focus, fourth as Function1<*, *>, composer, 0)
                }
                return Unit
            }
            3 -> {
                val insets = p1 as g0_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (!composer.f(insets)) 2 else 4) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val uiState = first as V
                    val value = uiState.value as UiState
                    if (value is Loading) {
                        composer.Q(2049365177)
                        b.j(null, null, composer, 0)
                        composer.p(false)
                    } else if (value != Failure && value != Idle) {
                        if (value !is Success) {
                            throw GroupHelpers.noBranchError(2049371678, composer, false)
                        }
                        composer.Q(-893811867)
                        val listState: A_2 = I.D_2.a(composer)
                        val padding = 16f
                        val contentPadding: i0_2 = LayoutHelpers.contentPadding(insets, androidx.compose.foundation.layout.a_2.b(padding, 0.0f, padding, padding, 2))
                        composer.Q(-1224400529)
                        val stateChanged = composer.f(uiState)
                        val sessionStore = third as SessionStore
                        val storeChanged = stateChanged or composer.h(sessionStore)
                        val selectionState = second as V
                        val selectionChanged = storeChanged or composer.f(selectionState)
                        val filter = fourth as ListFilter
                        val anyChanged = selectionChanged or composer.h(filter)
                        var content = composer.G()
                        if (anyChanged || content === empty) {
                            // Kind 1 of ListItems captures the session store and filter instead of
                            // the source and view model used by lambda 0.
                            content = ListItems(1, uiState, selectionState, sessionStore, filter)
                            composer.a0(content)
                        }
                        val items = content as Function1<*, *>
                        composer.p(false)
                        ListColumn.lazyColumn(null, listState, contentPadding, null, null, null, false, items, composer, 0, 249)
                        composer.p(false)
                    } else {
                        composer.Q(2049367267)
                        b.c(0, composer)
                        composer.p(false)
                    }
                }
                return Unit
            }
            4 -> {
                p1 as H_2
                val composer = p2 as c0.p_2
                (p3 as Number).toInt()
                val modifier: p0.o_2 = androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.foundation.layout.a_2.l(p0.l_2.a, 16f, 0.0f, 2), 1.0f
                )
                val color = (composer.k(Y_2.a) as W).a
                composer.Q(-1224400529)
                val option = first as QuizOption
                // The option is keyed by its ordinal, so two equal-ordinal values count as
                // unchanged.
                val optionChanged = composer.d(option.ordinal)
                val controller = second as QuizController
                val controllerChanged = optionChanged or composer.h(controller)
                val progress = third as QuizProgress
                val progressChanged = controllerChanged or composer.h(progress)
                val answers = fourth as Map<*, *>
                val anyChanged = progressChanged or composer.h(answers)
                var onClick = composer.G()
                if (anyChanged || onClick === empty) {
                    onClick = ClickAction(option, controller, progress, answers, 6)
                    composer.a0(onClick)
                }
                val clickAction = onClick as Function0<*>
                composer.p(false)
                // The color is read from the current composition local each time, so theme changes
                // restyle the option.
                A0_2.a(clickAction, modifier, null, color, 0L, null, k0.b.b(-1812320191, OptionContent(option, 5), composer), composer, 12582960, 116)
                return Unit
            }
            5 -> {
                val close = p1 as Function0<*>
                val composer = p2 as c0.p_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.h(close)) 2 else 4)
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val appBarState: F2_2 = Z.o_2.d(composer)
                    val appBarHeight = E2_2.a
                    val scrollBehavior = k4.j_2(appBarState)
                    // Shifting by 21 moves the close callback's bits into the positions tested
                    // below when deciding whether PromoCompleteEffect must be rebuilt.
                    val shiftedChanged = changed shl 21
                    val viewModel = first as PromoViewModel
                    val promoCodeId = second as String
                    val promoCodeUrl = third as String
                    val promoCodeResource = fourth as h_2
                    composer.Q(2142204943)
                    val localContext: O0_2 = AndroidCompositionLocals_androidKt.b_2
                    val context = composer.k(localContext) as Context
                    val resources: Resources = (composer.k(localContext) as Context).resources
                    val rememberedScope = composer.G()
                    // The coroutine scope is created once and remembered; later recompositions
                    // reuse the stored holder rather than making a new scope.
                    val coroutineScope: c_2 = ((if (rememberedScope === empty) d1.j_2.d(c0.d_2.A(composer), composer) else rememberedScope) as c0.w_2).a
                    val userState: V = c0.d_2.x(viewModel.userData.flow(), composer)
                    val resourceState: V = c0.d_2.w(promoCodeResource, Idle, null, composer, 0, 2)
                    composer.Q(1849434622)
                    var loadStateHolder = composer.G()
                    val policy = P_2.f
                    // Each remembered holder is created only on the first composition, when the
                    // slot still holds the empty marker, so its state survives recomposition.
                    if (loadStateHolder === empty) {
                        loadStateHolder = c0.d_2.M(LoadState.Loading, policy)
                        composer.a0(loadStateHolder)
                    }
                    val loadState = loadStateHolder as V
                    var completionHolder = GroupHelpers.nextRememberedValue(1849434622, composer, false)
                    if (completionHolder === empty) {
                        completionHolder = c0.d_2.M(CompletionState.InComplete, policy)
                        composer.a0(completionHolder)
                    }
                    val completion = completionHolder as V
                    var dialogHolder = GroupHelpers.nextRememberedValue(1849434622, composer, false)
                    if (dialogHolder === empty) {
                        dialogHolder = c0.d_2.M(false, policy)
                        composer.a0(dialogHolder)
                    }
                    val dialogShown = dialogHolder as V
                    composer.p(false)
                    val resourceValue = resourceState.value
                    val completionValue = completion.value
                    val userValue = userState.value
                    composer.Q(-1224400529)
                    // The state effect is rebuilt only when the resource or user state objects
                    // change, not when their values change; value changes rerun it through the
                    // keys passed to c0.d_2.g.
                    val statesChanged = composer.f(resourceState) or composer.f(userState)
                    var stateEffect = composer.G()
                    if (statesChanged || stateEffect === empty) {
                        stateEffect = PromoStateEffect(resourceState, userState, loadState, completion, null)
                        composer.a0(stateEffect)
                    }
                    val stateEffectBlock = stateEffect as Function2<*, *, *>
                    composer.p(false)
                    c0.d_2.g(resourceValue, completionValue, userValue, stateEffectBlock, composer)
                    val codes: h_2 = viewModel.promoCodes.observe()
                    // Only codes matching promoCodeId reach resultState, which starts as null
                    // until the first matching value arrives.
                    val resultState: V = c0.d_2.w(FilteredFlow(codes, promoCodeId, 1), null, null, composer, 48, 2)
                    val result = resultState.value as CodeResult?
                    val completionValue2 = completion.value
                    composer.Q(-1224400529)
                    // The close callback counts as changed when its stability bits say so
                    val effectChanged = composer.f(resultState) or composer.h(viewModel) or
                            (((shiftedChanged and 0x1c00000) xor 0xc00000) > 8388608 && composer.f(close) || (shiftedChanged and 0xc00000) == 8388608)
                    var completeEffect = composer.G()
                    if (effectChanged || completeEffect === empty) {
                        completeEffect = PromoCompleteEffect(completion, viewModel, close, resultState, null)
                        composer.a0(completeEffect)
                    }
                    val completeEffectBlock = completeEffect as Function2<*, *, *>
                    composer.p(false)
                    // Rerun whenever the code result or completion state changes, using the effect
                    // block remembered just above.
                    c0.d_2.h(result, completionValue2, completeEffectBlock, composer)
                    composer.Q(1849434622)
                    var actionsHolder = composer.G()
                    // PromoActions is built only once, with no change check, so it keeps the first
                    // viewModel, context, URL and close callback it received even if they change
                    // later.
                    if (actionsHolder === empty) {
                        actionsHolder = PromoActions(viewModel, context, resources, coroutineScope, userState, promoCodeUrl, resourceState, loadState, completion, dialogShown, close)
                        composer.a0(actionsHolder)
                    }
                    val actions = actionsHolder as PromoActions
                    composer.p(false)
                    composer.p(false)
                    E1_2.a(
                        androidx.compose.ui.input.nestedscroll.a_2.a(p0.l_2.a, scrollBehavior.c as o1_2, null),
                        k0.b.b(111361508, TopBarContent(8, scrollBehavior, actions), composer), null, null, null, 0, 0L, 0L, null,
                        k0.b.b(485493945, PromoContent(actions, 1), composer), composer, 805306416, 508
                    )
                }
                return Unit
            }
            6 -> {
                val insets = p1 as g0_2
                val composer = p2 as c0.p_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.f(insets)) 2 else 4)
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val catalogState: N0_2 = first as V
                    val value = catalogState.value as UiState
                    if (value is Loading) {
                        composer.Q(-871126152)
                        b.j(null, null, composer, 0)
                        composer.p(false)
                    } else if (value != Failure && value != Idle) {
                        if (value !is Success) {
                            throw GroupHelpers.noBranchError(-871126989, composer, false)
                        }
                        composer.Q(-1234957328)
                        val settingsState: N0_2 = second as V
                        val layout = (settingsState.value as DetailSettings).layout
                        composer.Q(-1234483586)
                        val catalog = UiStates.dataOrNull(catalogState.value as UiState) as Catalog?
                        if (catalog != null) {
                            val currentLayout = (settingsState.value as DetailSettings).layout
                            val list = UiStates.dataOrNull((fourth as V).value as UiState) as List<*>?
                            val items = list ?: emptyList<Any?>()
                            // The insets' changed bits move from the lambda's first parameter slot
                            // to the second slot of DetailList.content.
                            val itemsChanged = (changed shl 3) and 0x70
                            DetailList.content(null, insets, third as DetailCallbacks, currentLayout, catalog, items, composer, itemsChanged)
                        }
                        composer.p(false)
                        composer.p(false)
                    } else {
                        composer.Q(-871124062)
                        b.c(0, composer)
                        composer.p(false)
                    }
                }
                return Unit
            }
            else -> {
                val id = p1 as String
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                // The string id is compared directly; when it has not changed and nothing else
                // forces recomposition the entry card is skipped.
                if (((if ((changed and 6) == 0) changed or (if (composer.f(id)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val catalogState: N0_2 = first as V
                    val catalog = UiStates.dataOrNull(catalogState.value as UiState) as Catalog?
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
                        val context = composer.k(AndroidCompositionLocals_androidKt.b_2) as Context
                        val scrollState: F0_2 = EntryScreen.rememberScroll(composer)
                        val settingsState: N0_2 = second as V
                        val display = (settingsState.value as DetailSettings).display
                        composer.Q(1601910362)
                        // The setting is read again inside the group so the read is tracked for
                        // this group's recomposition.
                        val currentDisplay = (settingsState.value as DetailSettings).display
                        val modifier: p0.o_2 = EntryScreen.scrollable(LayoutHelpers.scrollbar(H.y_2.a(), scrollState, 8, 4), scrollState)
                        val padding = 16f
                        val paddedModifier: p0.o_2 = androidx.compose.foundation.layout.a_2.k(modifier, padding, padding)
                        val selection = (fourth as V).value as Map<*, *>
                        val latestCatalog = UiStates.dataOrNull(catalogState.value as UiState) as Catalog?
                        val metadata = if (latestCatalog != null) latestCatalog.metadata else emptyMap<Any?, Any?>()
                        val viewModel = third as DetailViewModel
                        val onEntryClick = viewModel.onEntryClick
                        composer.Q(-1633490746)
                        val handlerChanged = composer.h(viewModel) or composer.h(context)
                        var handler = composer.G()
                        // The context action is rebuilt when the view model or context changes, so
                        // it never holds a stale Context.
                        if (handlerChanged || handler === empty) {
                            // Kind 21 selects which ContextAction behavior runs for the entry
                            // card.
                            handler = ContextAction(21, viewModel, context)
                            composer.a0(handler)
                        }
                        val contextAction = handler as Function1<*, *>
                        composer.p(false)
                        EntryScreen.entryCard(entry, paddedModifier, 0.0f, currentDisplay, selection, metadata, onEntryClick, contextAction, composer, 0, 4)
                        composer.p(false)
                    }
                }
                return Unit
            }
        }
    }
}
