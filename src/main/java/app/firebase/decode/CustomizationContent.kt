package app.firebase.decode

import actions.ScreenActions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import callbacks.ComposeCallbacks
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import common.CategoryUi
import loading.LoadState
import loading.Loaded
import options.CategoryFilter
import options.CategoryOptions
import support.UiSupport
import theme.TextStyles

/**
 * mode is fixed by which constructor ran. 0 renders the customisation header and list, 1 renders
 * the category choice rows. The fields are shared between modes with different meanings: selection
 * is a ResultsModel in mode 0 and CategoryOptions in mode 1, and onResult is ScreenActions in mode
 * 0 and LoadState in mode 1.
 */
class CustomizationContent : Function2<Any?, Any?, Any?> {
    @JvmField val mode: Int
    @JvmField val preferencesState: MutableState<*>
    @JvmField val selection: Any?
    @JvmField val hasAnswers: MutableState<*>
    @JvmField val answerCount: MutableState<*>
    @JvmField val resultState: MutableState<*>
    @JvmField val onResult: Any?

    constructor(
        preferencesState: MutableState<*>,
        selection: ResultsModel,
        hasAnswers: MutableState<*>,
        answerCount: MutableState<*>,
        resultState: MutableState<*>,
        onResult: ScreenActions,
    ) {
        mode = 0
        this.preferencesState = preferencesState
        this.selection = selection
        this.hasAnswers = hasAnswers
        this.answerCount = answerCount
        this.resultState = resultState
        this.onResult = onResult
    }

    override fun invoke(arg1: Any?, num2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = arg1 as Composer
                // Bits 0 and 1 equal to 2 mean the lambda received no changed input. A skipping
                // composer then reuses the prior content.
                if (((num2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val columnPolicy = H.v_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Inline layout emission. A node is created only on first insertion and reused
                    // afterwards. The measure policy, locals, key hash and modifier setters must
                    // run in this order before the children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    c0.d_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    c0.d_2.T(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is rewritten only on insert or when it differs from the stored
                    // one, which avoids redundant node updates.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        A.a_2.t(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    c0.d_2.T(composer, columnModifier, setModifier)
                    val spacing = 16.dp
                    val small = 8.dp
                    // The header row gets small top padding and larger bottom padding to separate
                    // it from the list.
                    val rowModifier = c4.t_2.d0(modifier, 0.0f, small.value, spacing.value, 1)
                    val centerVertically = Alignment.CenterVertically
                    val rowPolicy = H.n0_2.b(Arrangement.Start, centerVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    c0.d_2.T(composer, rowPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        A.a_2.t(rowHash, composer, rowHash, setKeyHash)
                    }
                    c0.d_2.T(composer, rowMaterialized, setModifier)
                    val icon = UiSupport.painter(2131231074, 6, composer)
                    val colorLocal = Z.Y_2.a
                    val iconColor = (composer.consume(colorLocal) as Z.W).j
                    Z.D0_2.a(icon, "", modifier.size(32.dp), iconColor, composer, 432, 0)
                    val title = v2.c_2.Q(2132017514, composer)
                    val titleStyle = TextStyles.heading
                    Z.y2_2.b(
                        title, null, (composer.consume(colorLocal) as Z.W).j, 0L, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, titleStyle, composer, 0, 1572864, 65530
                    )
                    // Closes the header row node. The column node stays open until the list is
                    // emitted.
                    composer.endNode()
                    val contentPadding = PaddingValues(horizontal = spacing)
                    val arrangement = Arrangement.spacedBy(small)
                    composer.startReplaceGroup(-1224400529)
                    val preferences = preferencesState
                    val changedPreferences = composer.changed(preferences)
                    val results = selection as ResultsModel
                    // Every captured input is checked, and the checks are combined with `or`
                    // without short-circuiting. Every changed() call must run on each pass to keep
                    // the composer's slot sequence fixed.
                    val changedResults = changedPreferences or composer.changedInstance(results)
                    val answers = hasAnswers
                    val changedAnswers = changedResults or composer.changed(answers)
                    val count = answerCount
                    val changedCount = changedAnswers or composer.changed(count)
                    val result = resultState
                    val changedResult = changedCount or composer.changed(result)
                    val actions = onResult as ScreenActions
                    val changedActions = changedResult or composer.changedInstance(actions)
                    var remembered = composer.rememberedValue()
                    // The list content lambda is rebuilt only when one of the six inputs changes.
                    // Otherwise the lazy list sees the same instance and can skip.
                    if (changedActions || remembered == Composer.Empty) {
                        val listContent = CustomizationListContent(preferences, results, answers, count, result, actions)
                        composer.updateRememberedValue(listContent)
                        remembered = listContent
                    }
                    val content = remembered as Function1<*, *>
                    composer.endReplaceGroup()
                    Q7.b.d(null, null, contentPadding, arrangement, null, null, false, content, composer, 24960, 235)
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                val composer = arg1 as Composer
                if (((num2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val columnPolicy = H.v_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    c0.d_2.T(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    c0.d_2.T(composer, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        A.a_2.t(columnHash, composer, columnHash, setKeyHash)
                    }
                    c0.d_2.T(composer, columnModifier, ComposeUiNode.SetModifier)
                    val preferences: State<*> = preferencesState
                    // Takes one element from the stored categories (assumed to be at most one). A
                    // null result falls back to All below.
                    val storedCategory = nc.m_2.w0(
                        (preferences.value as QuizCustomizationPreferences).categories as Iterable<*>
                    ) as CategoryFilter?
                    // No stored category means "All" is selected.
                    val selected = storedCategory ?: CategoryFilter.All
                    composer.startReplaceGroup(1572323969)
                    val options = selection as CategoryOptions
                    // Each row is emitted inside a loop within one replace group. Rows have no
                    // per-item key, so positions are matched by index.
                    options.categories.forEachIndexed { index, item ->
                        val category = item as CategoryFilter
                        val enabled: Boolean
                        // Rows are enabled only when a quiz id is set. With an empty id every
                        // option is shown but cannot be selected.
                        if ((preferences.value as QuizCustomizationPreferences).quizId.length > 0) {
                            enabled = true
                        } else {
                            enabled = false
                        }
                        val rowBase = androidx.compose.foundation.layout.d_2.b(
                            modifier.fillMaxWidth(1.0f), 0.0f, 56f, 1
                        )
                        val isSelected = selected == category
                        // Radio-button semantics for accessibility, paired with the selectable
                        // modifier below.
                        val role = V0.g_2(3)
                        composer.startReplaceGroup(-1633490746)
                        val changedPreferences = composer.changed(preferences)
                        // The select callback is rebuilt when the preferences state or this row's
                        // category changes. It is keyed by ordinal, which keeps the remembered
                        // slot per row valid.
                        val changedCategory = composer.changed(category.ordinal) or changedPreferences
                        var remembered = composer.rememberedValue()
                        if (changedCategory || remembered == Composer.Empty) {
                            remembered = ComposeCallbacks(16, category, preferences)
                            composer.updateRememberedValue(remembered)
                        }
                        val onSelect = remembered as Function0<*>
                        composer.endReplaceGroup()
                        val selectableModifier = p0.a_2.a(rowBase, M.a_2(isSelected, enabled, role, onSelect, 0))
                        val spacing = 16.dp
                        val small = 8.dp
                        val rowModifier = selectableModifier.padding(horizontal = spacing, vertical = small)
                        val centerVertically = Alignment.CenterVertically
                        val rowPolicy = H.n0_2.b(Arrangement.Start, centerVertically, composer, 48)
                        val rowHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowMaterialized = composer.materializeModifier(rowModifier)
                        val rowConstructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowConstructor)
                        } else {
                            composer.useNode()
                        }
                        c0.d_2.T(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        c0.d_2.T(composer, rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        val rowKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowHash) {
                            A.a_2.t(rowHash, composer, rowHash, rowKeyHash)
                        }
                        c0.d_2.T(composer, rowMaterialized, ComposeUiNode.SetModifier)
                        composer.startReplaceGroup(1052536744)
                        val loadState = onResult as LoadState
                        // The radio indicator is drawn only once data has loaded. Before that the
                        // row shows just the label.
                        if (loadState is Loaded) {
                            Z.x1_2.a(selected == category, null, enabled, null, composer, 48, 52)
                        }
                        composer.endReplaceGroup()
                        val ordinal = category.ordinal
                        val labelRes: Int
                        // Only ordinals 0 to 2 have labels. Adding a CategoryFilter value without
                        // extending this chain throws NoWhenBranchMatchedException at render time.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw NoWhenBranchMatchedException()
                                }
                                labelRes = 2132017496
                            } else {
                                labelRes = 2132017497
                            }
                        } else {
                            labelRes = 2132017495
                        }
                        val label = v2.c_2.Q(labelRes, composer)
                        val textColor: Long
                        if (enabled) {
                            composer.startReplaceGroup(1052564096)
                            textColor = (composer.consume(Z.Y_2.a) as Z.W).q
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1052565771)
                            // Disabled rows draw the label at 38% alpha of the same colour, so
                            // both states share one base colour.
                            textColor = w0.v_2.b(0.38f, (composer.consume(Z.Y_2.a) as Z.W).q)
                            composer.endReplaceGroup()
                        }
                        val labelModifier = modifier.fillMaxWidth(1.0f).padding(start = spacing)
                        // Without data, the label is drawn with a placeholder highlight tinted at
                        // 10% alpha in place of plain text.
                        val noData = UiSupport.dataOrNull(loadState) == null
                        val colorLocal = Z.Y_2.a
                        Z.y2_2.b(
                            label,
                            G0.c_2.G(
                                labelModifier, noData, w0.v_2.b(0.1f, (composer.consume(colorLocal) as Z.W).q),
                                (composer.consume(Z.K1_2.a) as Z.J1_2).b, CategoryUi.selectionIndication(composer), 48
                            ),
                            textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            0, 0, 131064
                        )
                        composer.endNode()
                        composer.startReplaceGroup(1572434243)
                        // The result panel appears only under the selected specific category
                        // (never All), with a quiz id set, and only if answers exist: either the
                        // flag is true or the count is above 0.
                        if ((preferences.value as QuizCustomizationPreferences).quizId.length > 0 &&
                            (category != CategoryFilter.All &&
                                selected == category &&
                                ((hasAnswers.value as Boolean) || (answerCount.value as Number).toLong() > 0L))
                        ) {
                            android.support.v4.media.session.b.a(
                                modifier.padding(start = spacing, end = spacing, bottom = small),
                                resultState.value as LoadState, CategoryUi.categoryKey(category), composer, 6
                            )
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(1572454538)
                        // A divider goes between rows only, never after the last. A
                        // single-category list has none.
                        if (index < options.categories.lastIndex) {
                            Z.I0_2.h(
                                modifier.padding(start = spacing), 1f,
                                w0.v_2.b(0.12f, (composer.consume(colorLocal) as Z.W).q), composer, 54
                            )
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                return Unit
            }
        }
    }

    /**
     * Mode 1 constructor. The arguments are given in a different order from mode 0, so callers
     * must match parameter names or positions carefully.
     */
    constructor(
        selection: CategoryOptions,
        preferencesState: MutableState<*>,
        onResult: LoadState,
        hasAnswers: MutableState<*>,
        answerCount: MutableState<*>,
        resultState: MutableState<*>,
    ) {
        mode = 1
        this.selection = selection
        this.preferencesState = preferencesState
        this.onResult = onResult
        this.hasAnswers = hasAnswers
        this.answerCount = answerCount
        this.resultState = resultState
    }
}
