package quiz.ui

import H.A0_2
import app.resource.Failure
import app.resource.Result
import app.scheduling.plus

/**
 * Scaffold content for the quiz screen; a Failure state shows the error content instead of the
 * list.
 */
class QuizScreenContent2(
    private val state: Result,
    private val snackbarHost: I.A_2,
    private val filterState: c0.V,
    private val featureMap: Map<*, *>,
    private val subtopicState: c0.V,
    private val categoryState: c0.V,
    private val loadingState: c0.V,
    private val viewModel: QuizScreenViewModel,
    private val errorState: c0.V,
    private val retryState: c0.V,
    private val selectionState: c0.V,
    private val statusState: c0.V
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val innerPadding = p1 as H.g0_2
        val composer = p2 as c0.p_2
        val changed = (p3 as Number).toInt()
        // When the caller has not already settled the padding's stability (bits 6 clear), it is
        // compared here: 4 marks it changed, 2 unchanged.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.f(innerPadding)) 4 else 2) else changed
        // Skips only when the padding is unchanged and the composer allows skipping; otherwise the
        // whole body recomposes.
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.K()
        } else if (state !is Failure) {
            composer.Q(-441000442)
            val modifier = A0_2.a(p0.l_2.a, innerPadding)
            val padding = 16f
            // Adds 16 on the start, end and bottom to the scaffold padding, leaving the top at the
            // scaffold value; 2 marks top as default.
            val contentPadding = innerPadding.plus(
                androidx.compose.foundation.layout.a_2.b(
                    padding, 0.0F, padding, padding,
                    2
                )
            )
            val arrangement = H.k.g(32f)
            composer.Q(-1224400529)
            // Every value captured by the list lambda is checked, so a changed input rebuilds it;
            // leaving one out would keep a stale capture.
            val invalid = composer.h(state) or composer.f(filterState) or composer.h(featureMap) or
                    composer.f(subtopicState) or composer.f(categoryState) or composer.f(loadingState) or
                    composer.h(viewModel) or composer.f(errorState) or composer.f(retryState) or
                    composer.f(selectionState) or composer.f(statusState)
            // Remembered list content, rebuilt only when one of its inputs changes
            var content = composer.G()
            // The empty sentinel means nothing was remembered yet, so the first composition always
            // builds the lambda.
            if (invalid || content === c0.l_2.a) {
                content = QuizScreenListContent(
                    viewModel, state, featureMap, filterState, subtopicState, categoryState,
                    loadingState, errorState, retryState, selectionState, statusState
                )
                composer.a0(content)
            }
            @Suppress("UNCHECKED_CAST")
            val listContent = content as (Any?) -> Any?
            composer.p(false)
            Q7.b.c(
                modifier, snackbarHost, contentPadding, arrangement,
                null, null, false, listContent, composer, 24576, 232
            )
            composer.p(false)
        } else {
            composer.Q(-441933418)
            android.support.v4.media.session.b.j(null, null, composer, 0)
            composer.p(false)
        }
        return Unit
    }
}
