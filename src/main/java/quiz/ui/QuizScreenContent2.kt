package quiz.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.consumeWindowInsets
import app.result.Failure
import app.result.Result
import app.scheduling.plus
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Scaffold content for the quiz screen; a Failure state shows the error content instead of the
 * list.
 */
class QuizScreenContent2(
    private val state: Result<*>,
    private val snackbarHost: LazyListState,
    private val filterState: State<*>,
    private val featureMap: Map<*, *>,
    private val subtopicState: State<*>,
    private val categoryState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val viewModel: QuizScreenViewModel,
    private val errorState: MutableState<*>,
    private val retryState: MutableState<*>,
    private val selectionState: MutableState<*>,
    private val statusState: MutableState<*>
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val innerPadding = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // When the caller has not already settled the padding's stability (bits 6 clear), it is
        // compared here: 4 marks it changed, 2 unchanged.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed
        // Skips only when the padding is unchanged and the composer allows skipping; otherwise the
        // whole body recomposes.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (state !is Failure) {
            composer.startReplaceGroup(-441000442)
            val modifier = Modifier.consumeWindowInsets(innerPadding)
            val padding = 16f
            // Adds 16 on the start, end and bottom to the scaffold padding, leaving the top at the
            // scaffold value; 2 marks top as default.
            val contentPadding = innerPadding.plus(
                PaddingValues(start = padding.dp, end = padding.dp, bottom = padding.dp)
            )
            val arrangement = Arrangement.spacedBy(32f.dp)
            composer.startReplaceGroup(-1224400529)
            // Every value captured by the list lambda is checked, so a changed input rebuilds it;
            // leaving one out would keep a stale capture.
            val invalid = composer.changedInstance(state) or composer.changed(filterState) or composer.changedInstance(featureMap) or
                    composer.changed(subtopicState) or composer.changed(categoryState) or composer.changed(loadingState) or
                    composer.changedInstance(viewModel) or composer.changed(errorState) or composer.changed(retryState) or
                    composer.changed(selectionState) or composer.changed(statusState)
            // Remembered list content, rebuilt only when one of its inputs changes
            var content = composer.rememberedValue()
            // The empty sentinel means nothing was remembered yet, so the first composition always
            // builds the lambda.
            if (invalid || content === Composer.Empty) {
                content = QuizScreenListContent(
                    viewModel, state, featureMap, filterState, subtopicState, categoryState,
                    loadingState, errorState, retryState, selectionState, statusState
                )
                composer.updateRememberedValue(content)
            }
            @Suppress("UNCHECKED_CAST")
            val listContent = content as (Any?) -> Any?
            composer.endReplaceGroup()
            Q7.b.c(
                modifier, snackbarHost, contentPadding, arrangement,
                null, null, false, listContent, composer, 24576, 232
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-441933418)
            android.support.v4.media.session.b.j(null, null, composer, 0)
            composer.endReplaceGroup()
        }
        return Unit
    }
}
