/*
 * Draws parts of the quiz customisation screen from shared state holders. Mode 0 lays out an icon
 * and title row, then builds a CustomizationListContent from all six inputs and remembers it until
 * any input changes. Mode 1 walks CategoryOptions and draws one selectable row per category. It
 * marks the first stored category or All, enables rows only when the preferences hold a non-empty
 * quizId, and adds a badge under the chosen row and dividers between rows. Both modes skip their
 * body when the change mask and composer allow it.
 */
package app.firebase.decode

import com.google.accompanist.placeholder.placeholder
import androidx.compose.runtime.Updater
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
import androidx.compose.ui.unit.dp
import callbacks.ComposeCallbacks
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import common.CategoryUi
import app.result.Result
import app.result.dataOrNull
import app.result.Success
import options.CategoryFilter
import options.CategoryOptions
import support.UiSupport
import theme.TextStyles
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import app.compose.compose
import androidx.compose.runtime.Composable
import androidx.compose.ui.composed
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource

/**
 * mode is fixed by which constructor ran. 0 renders the customisation header and list, 1 renders
 * the category choice rows. The fields are shared between modes with different meanings: selection
 * is a ResultsModel in mode 0 and CategoryOptions in mode 1, and onResult is ScreenActions in mode
 * 0 and Result in mode 1.
 */
class CustomizationContent : Function2<Any?, Any?, Any?> {
    /**
     * Set once by the constructor and never changed; invoke branches on it, treating any value
     * other than 0 as mode 1.
     */
    @JvmField val mode: Int
    /**
     * In mode 1 its value must be a QuizCustomizationPreferences, since both the selected category
     * and the enabled flag are cast from it on every row.
     */
    @JvmField val preferencesState: MutableState<*>
    @JvmField val selection: Any?
    @JvmField val hasAnswers: MutableState<*>
    /**
     * Read as a Number in mode 1; any count above zero also allows the badge, even when hasAnswers
     * is false.
     */
    @JvmField val answerCount: MutableState<*>
    /**
     * Its Result value is passed unchanged to the badge for the selected category.
     */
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
        // In mode 0 every holder is only forwarded to CustomizationListContent, so no value type
        // is checked here.
        mode = 0
        this.preferencesState = preferencesState
        this.selection = selection
        this.hasAnswers = hasAnswers
        this.answerCount = answerCount
        this.resultState = resultState
        this.onResult = onResult
    }

    /**
     * num2 is the composer's change mask. When its low two bits equal 2 and the composer is
     * skipping, the previous output is kept: a mask of 6 gives 6 and 3 = 2 and skips, while 7
     * gives 3 and recomposes.
     */
    override fun invoke(arg1: Any?, num2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = arg1 as Composer
                if (((num2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    composer.compose {
                        Column(modifier) {
                            val spacing = 16.dp
                            val small = 8.dp
                            val rowModifier = c4.t_2.d0(modifier, 0.0f, small.value, spacing.value, 1)
                            val centerVertically = Alignment.CenterVertically
                            composer.compose {
                                Row(rowModifier, verticalAlignment = centerVertically) {
                                    val icon = UiSupport.painter(2131231074, 6, composer)
                                    val iconColor = MaterialTheme.colorScheme.tertiary
                                    composer.compose { Icon(icon, contentDescription = "", modifier = modifier.size(32.dp), tint = iconColor) }
                                    val title = stringResource(2132017514)
                                    val titleStyle = TextStyles.heading
                                    composer.compose {
                                        Text(
                                            title, color = MaterialTheme.colorScheme.tertiary, style = titleStyle
                                        )
                                    }
                                }
                            }
                            val contentPadding = PaddingValues(horizontal = spacing)
                            val arrangement = Arrangement.spacedBy(small)
                            composer.startReplaceGroup(-1224400529)
                            val preferences = preferencesState
                            // Kotlin's Boolean or evaluates both sides, so every changed check
                            // below runs and records its input even after an earlier one returned
                            // true; short-circuiting would leave later slots stale.
                            val changedPreferences = composer.changed(preferences)
                            val results = selection as ResultsModel
                            // Plain state holders are compared with changed, while the
                            // ResultsModel and ScreenActions objects use changedInstance, which
                            // compares by identity.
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
                            // A change in any one of the six inputs rebuilds the list content;
                            // otherwise the remembered instance keeps its identity across
                            // recompositions.
                            if (changedActions || remembered == Composer.Empty) {
                                val listContent = CustomizationListContent(preferences, results, answers, count, result, actions)
                                composer.updateRememberedValue(listContent)
                                remembered = listContent
                            }
                            val content = remembered as Function1<*, *>
                            composer.endReplaceGroup()
                            Q7.b.d(null, null, contentPadding, arrangement, null, null, false, content, composer, 24960, 235)
                        }
                    }
                }
                return Unit
            }
            else -> {
                val composer = arg1 as Composer
                if (((num2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    composer.compose {
                        Column(modifier) {
                            val preferences: State<*> = preferencesState
                            // Only the first entry of the stored categories is read; a second
                            // stored category never affects which row is marked.
                            val storedCategory = ((preferences.value as QuizCustomizationPreferences).categories as Iterable<*>).firstOrNull() as CategoryFilter?
                            // No stored category means "All" is selected.
                            val selected = storedCategory ?: CategoryFilter.All
                            // The whole category loop sits in one replace group. Every
                            // startReplaceGroup in this body is closed by an endReplaceGroup in
                            // the same scope, which the composer needs to keep its group structure
                            // consistent.
                            composer.startReplaceGroup(1572323969)
                            val options = selection as CategoryOptions
                            // Each category yields a row, an optional badge and, except after the
                            // last, a divider, in that order.
                            options.categories.forEachIndexed { index, item ->
                                val category = item as CategoryFilter
                                val enabled: Boolean
                                // Rows are enabled only for a non-empty quizId; with no quiz
                                // chosen every row is drawn disabled and no badge can appear.
                                if ((preferences.value as QuizCustomizationPreferences).quizId.length > 0) {
                                    enabled = true
                                } else {
                                    enabled = false
                                }
                                // Each row is full width and at least 56 dp tall.
                                val rowBase = modifier.fillMaxWidth(1.0f).defaultMinSize(minHeight = 56f.dp)
                                val isSelected = selected == category
                                val role = androidx.compose.ui.semantics.Role.RadioButton
                                composer.startReplaceGroup(-1633490746)
                                // The select callback is rebuilt when the preferences holder or
                                // the category's ordinal changes, so each row keeps its own
                                // callback bound to its category.
                                val changedPreferences = composer.changed(preferences)
                                val changedCategory = composer.changed(category.ordinal) or changedPreferences
                                var remembered = composer.rememberedValue()
                                if (changedCategory || remembered == Composer.Empty) {
                                    remembered = ComposeCallbacks(16, category, preferences)
                                    composer.updateRememberedValue(remembered)
                                }
                                val onSelect = remembered as Function0<*>
                                composer.endReplaceGroup()
                                val selectableModifier = rowBase.composed(factory = M.a_2(isSelected, enabled, role, onSelect, 0) as @Composable Modifier.() -> Modifier)
                                val spacing = 16.dp
                                val small = 8.dp
                                val rowModifier = selectableModifier.padding(horizontal = spacing, vertical = small)
                                val centerVertically = Alignment.CenterVertically
                                composer.compose {
                                    Row(rowModifier, verticalAlignment = centerVertically) {
                                        composer.startReplaceGroup(1052536744)
                                        // In mode 1 onResult is a Result; the radio button appears
                                        // only on Success, so in any other state the row shows
                                        // just the label.
                                        val loadState = onResult as Result<*>
                                        if (loadState is Success) {
                                            composer.compose { RadioButton(selected == category, onClick = null, enabled = enabled) }
                                        }
                                        composer.endReplaceGroup()
                                        val ordinal = category.ordinal
                                        val labelRes: Int
                                        // Ordinals 0, 1 and 2 each map to their own label
                                        // resource; any other ordinal throws
                                        // NoWhenBranchMatchedException, so a fourth CategoryFilter
                                        // entry needs a label here.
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
                                        val label = stringResource(labelRes)
                                        val textColor: Long
                                        // Disabled rows draw their label in onSurface at 38
                                        // percent alpha; each colour branch has its own replace
                                        // group.
                                        if (enabled) {
                                            composer.startReplaceGroup(1052564096)
                                            textColor = MaterialTheme.colorScheme.onSurface
                                            composer.endReplaceGroup()
                                        } else {
                                            composer.startReplaceGroup(1052565771)
                                            textColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.38f)
                                            composer.endReplaceGroup()
                                        }
                                        val labelModifier = modifier.fillMaxWidth(1.0f).padding(start = spacing)
                                        // While the result holds no data, the label is covered by
                                        // a placeholder tinted onSurface at 10 percent alpha.
                                        val noData = loadState.dataOrNull() == null
                                        composer.compose {
                                            Text(
                                                label,
                                                modifier = labelModifier.placeholder(noData, (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.1f), MaterialTheme.shapes.small, CategoryUi.selectionIndication(composer)),
                                                color = textColor
                                            )
                                        }
                                    }
                                }
                                composer.startReplaceGroup(1572434243)
                                // The badge needs a non-empty quizId and a selected category other
                                // than All. It also needs either hasAnswers true or a count above
                                // zero. For example, a selected non-All category with hasAnswers
                                // false and count 0 shows no badge, while count 3 shows it.
                                if ((preferences.value as QuizCustomizationPreferences).quizId.length > 0 &&
                                    (category != CategoryFilter.All &&
                                        selected == category &&
                                        ((hasAnswers.value as Boolean) || (answerCount.value as Number).toLong() > 0L))
                                ) {
                                    // The badge is given the current result and the key CategoryUi
                                    // derives for this category.
                                    android.support.v4.media.session.b.QuestionCountBadge(
                                        modifier.padding(start = spacing, end = spacing, bottom = small),
                                        resultState.value as Result<*>, CategoryUi.categoryKey(category), composer, 6
                                    )
                                }
                                composer.endReplaceGroup()
                                composer.startReplaceGroup(1572454538)
                                // Dividers go only between rows: with three categories lastIndex
                                // is 2, so dividers follow indexes 0 and 1.
                                if (index < options.categories.lastIndex) {
                                    composer.compose {
                                        HorizontalDivider(
                                            modifier.padding(start = spacing), thickness = 1f.dp,
                                            color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.12f)
                                        )
                                    }
                                }
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        }
                    }
                }
                return Unit
            }
        }
    }

    constructor(
        selection: CategoryOptions,
        preferencesState: MutableState<*>,
        onResult: Result<*>,
        hasAnswers: MutableState<*>,
        answerCount: MutableState<*>,
        resultState: MutableState<*>,
    ) {
        // Its parameters come in a different order from mode 0, with selection first and onResult
        // third, so positional calls must follow this order.
        mode = 1
        this.selection = selection
        this.preferencesState = preferencesState
        this.onResult = onResult
        this.hasAnswers = hasAnswers
        this.answerCount = answerCount
        this.resultState = resultState
    }
}
