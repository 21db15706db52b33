/*
 * Composes the body of the quiz customization screen from the scaffold's inner padding. A Failure
 * result falls back to EmptyState. Otherwise a LazyColumn is laid out whose items come from a
 * remembered QuizCustomizationContent. The many state holders are not read here; they only key the
 * remembered content and are passed on to it. Each startReplaceGroup is matched by an
 * endReplaceGroup within the same branch.
 */
package quiz.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.consumeWindowInsets
import app.result.Failure
import app.result.Result
import app.scheduling.plus
import app.compose.compose
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class QuizScreenContent2(
    private val state: Result<*>,
    private val listState: LazyListState,
    private val premiumState: State<*>,
    private val sectionMap: Map<*, *>,
    private val classIdState: State<*>,
    private val freeQuizLeftState: MutableState<*>,
    private val outputState: MutableState<*>,
    private val viewModel: QuizScreenViewModel,
    private val subtopicsByTopicsState: MutableState<*>,
    private val selectableCategoriesState: MutableState<*>,
    private val featurePreferencesState: MutableState<*>,
    private val getQuizQuestionsState: State<*>
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val innerPadding = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // The low bits 6 being zero means the caller gave no information about innerPadding, so
        // the composer compares it: 4 if it changed, 2 if it did not. For example, changed 16 with
        // the same padding gives dirty 18.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed
        // A dirty value of 18 gives 18 and 19 = 18, so composition may skip. A dirty value of 20,
        // where the padding changed, gives 16, so the body is composed again.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (state !is Failure) {
            // The two branches use distinct group keys so that Compose keeps their slot contents
            // apart when the result flips between Failure and non-Failure.
            composer.startReplaceGroup(-441000442)
            // consumeWindowInsets marks the inner padding's insets as used, so nested content does
            // not apply them a second time.
            val modifier = Modifier.consumeWindowInsets(innerPadding)
            val padding = 16f
            val contentPadding = innerPadding.plus(
                PaddingValues(start = padding.dp, end = padding.dp, bottom = padding.dp)
            )
            // Adds 32 dp of spacing between list items.
            val arrangement = Arrangement.spacedBy(32f.dp)
            composer.startReplaceGroup(-1224400529)
            // The checks are joined with the non-short-circuit or because every changed call reads
            // a composer slot. Skipping any of them would misalign the slots on later
            // compositions.
            val invalid = composer.changedInstance(state) or composer.changed(premiumState) or composer.changedInstance(sectionMap) or
                    composer.changed(classIdState) or composer.changed(freeQuizLeftState) or composer.changed(outputState) or
                    composer.changedInstance(viewModel) or composer.changed(subtopicsByTopicsState) or composer.changed(selectableCategoriesState) or
                    composer.changed(featurePreferencesState) or composer.changed(getQuizQuestionsState)
            // Remembered list content, rebuilt only when one of its inputs changes
            var content = composer.rememberedValue()
            // Composer.Empty marks the first composition, when nothing has been remembered yet.
            if (invalid || content === Composer.Empty) {
                content = QuizCustomizationContent(
                    viewModel, state, sectionMap, premiumState, classIdState, freeQuizLeftState,
                    outputState, subtopicsByTopicsState, selectableCategoriesState, featurePreferencesState, getQuizQuestionsState
                )
                composer.updateRememberedValue(content)
            }
            @Suppress("UNCHECKED_CAST")
            val listContent = content as (Any?) -> Any?
            composer.endReplaceGroup()
            composer.compose { LazyColumn(
                modifier, listState, contentPadding, verticalArrangement = arrangement,
                content = { listContent(this) }
            ) }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-441933418)
            android.support.v4.media.session.b.EmptyState(null, null, composer, 0)
            composer.endReplaceGroup()
        }
        return Unit
    }
}
