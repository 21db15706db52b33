package app.firebase.decode

import H.y_2
import Z.I0_2
import c0.p_2

/**
 * Card button that launches a quiz; while loading, only a progress indicator is shown.
 */
class RecommendQuizCard(
    private val isLoading: Boolean,
    private val viewModel: QuizManager,
    private val itemId: String,
    private val featureId: String,
    private val dailyStatIds: List<Any?>,
    private val questionIds: List<Any?>,
    private val quizTitle: String,
    private val isYesterday: Boolean,
) : Function3<y_2, p_2, Int, Unit> {
    override fun invoke(scope: y_2, composer: p_2, flags: Int) {
        if ((flags and 0x11) != 16 || !composer.x()) {
            if (isLoading) {
                composer.Q(187242976)
                android.support.v4.media.session.b.p(null, composer, 0)
                composer.p(false)
            } else {
                composer.Q(187336193)
                val viewModel = viewModel
                // An item counts as selected while its id is the one currently loading, and the
                // button is disabled meanwhile.
                val isSelected = viewModel.quizLoadingIdState.value == itemId
                val enabled = !isSelected
                val modifier = androidx.compose.foundation.layout.d_2.d(p0.l_2.a, 1f)
                composer.Q(-1224400529)
                // Every captured input is compared; a change in any of them rebuilds the click
                // handler so that it never holds stale values.
                val selectionChanged = composer.g(isSelected)
                val inputsChanged = composer.h(viewModel) or selectionChanged or
                    composer.f(itemId) or
                    composer.f(featureId) or
                    composer.h(dailyStatIds) or
                    composer.h(questionIds) or
                    composer.f(quizTitle) or
                    composer.g(isYesterday)
                val remembered = composer.G()
                // The stored handler is reused only when no input changed and a value has already
                // been stored.
                val onClickFn = if (inputsChanged || remembered == c0.l_2.a) {
                    // isSelected is passed as isLoading, so clicking an item that is already
                    // loading does nothing.
                    val newFn = QuizStartAction(
                        isSelected,
                        viewModel,
                        itemId,
                        featureId,
                        dailyStatIds,
                        questionIds,
                        quizTitle,
                        isYesterday,
                    )
                    composer.a0(newFn)
                    newFn
                } else {
                    remembered
                }
                // Closes the inner group opened for the remembered handler; the outer group is
                // closed after the button.
                composer.p(false)
                @Suppress("UNCHECKED_CAST")
                I0_2.g(
                    onClickFn as () -> Unit,
                    modifier,
                    enabled,
                    null,
                    null,
                    null,
                    null,
                    k0.b.b(-930837863, LockedButtonContent(0, isSelected), composer),
                    composer,
                    805306416,
                    504,
                )
                composer.p(false)
            }
        } else {
            composer.K()
        }
    }
}
