package quiz.ui2

import android.content.Context
import app.audio.QuizAudioPlayer
import app.components.ContentBox
import app.content.Question2
import app.ui.ComposeLambda
import app.ui.thenIf
import com.zalvovik.testapp.ui.quiz.quiz.QuizMedia
import com.zalvovik.testapp.ui.quiz.quiz.QuizViewModel

/**
 * Composable body for the quiz screen: it receives the scaffold inner padding, lays out an
 * optional audio player above the question pager, and is built with the composer calls written out
 * by hand.
 */
class QuizScreenContent(
    private val quizSetup: C.F0_2?,
    private val media: QuizMedia?,
    private val audioEnabled: Boolean,
    private val viewModel: QuizViewModel,
    private val onClick: K.d_2,
    private val questions: List<*>,
    private val context: Context,
    private val questionsState: c0.V,
    private val selectedState: c0.V,
    private val currentQuestion: Question2,
    private val results: c0.N0_2
) : Function3<H.g0_2, c0.p_2, Int, Unit> {
    override fun invoke(innerPadding: H.g0_2, composer: c0.p_2, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.f(innerPadding)) 4 else 2
        }
        // When the padding has not changed and the composer allows skipping, the whole body is
        // skipped and the previous output is kept.
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val modifierRoot = p0.l_2.a
            val setup = quizSetup
            val hasSetup = setup != null
            composer.Q(-1633490746)
            // The cached lambda is rebuilt only when the padding or the setup changes; otherwise
            // the remembered instance is reused, so the modifier stays stable across
            // recompositions.
            val invalid = ((dirty and 0xe) == 4) or composer.f(setup)
            var block = composer.G()
            if (invalid || block === c0.l_2.a) {
                block = ComposeLambda(16, setup, innerPadding)
                composer.a0(block)
            }
            composer.p(false)
            // The extra modifier is applied only when a setup exists; with a null setup the root
            // modifier is used unchanged.
            val modifier = modifierRoot.thenIf(hasSetup, block as Function1<*, *>)

            // Column layout node
            val measurePolicy = H.v_2.a(H.k.c, p0.b.A, composer, 0)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materialized = p0.a_2.c(composer, modifier)
            val factory = O0.j_2.b
            composer.U()
            // A new layout node is created on first composition; later compositions reuse the
            // existing node.
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            c0.d_2.T(composer, measurePolicy, O0.j_2.f)
            c0.d_2.T(composer, localMap, O0.j_2.e)
            val setCompositeKeyHash = O0.j_2.g
            // The composite key hash is written when the node is new or when the stored value
            // differs, so an unchanged hash costs no update.
            if (composer.O || composer.G() != compositeKeyHash) {
                A.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            c0.d_2.T(composer, materialized, O0.j_2.d)

            composer.Q(-856259970)
            val media = this.media
            // The player is shown only when media exists, audio is enabled and the view model
            // holds a player; if any of these is missing, nothing is emitted in its place.
            if (media != null && audioEnabled) {
                val player = viewModel.audioPlayer
                if (player != null) {
                    val title = viewModel.parameters.title
                    val label = media.label
                    QuizAudioPlayer(player, media.uri, label, title, null, composer, 0)
                }
            }
            composer.p(false)

            val alignment = p0.b.x
            val fillMaxSize = androidx.compose.foundation.layout.d_2.c
            val content = k0.b.b(
                131138149,
                QuizPagerContent(
                    questions, viewModel, context, quizSetup, audioEnabled, innerPadding,
                    questionsState, selectedState, currentQuestion, results
                ),
                composer
            )
            ContentBox(
                0.0f, 1, 102260784, 7852, null, null, null, null, onClick, null, composer, content,
                alignment, fillMaxSize, null, false
            )
            // Closes the node opened above; it must pair with the earlier node start or the
            // composer's group structure breaks.
            composer.p(true)
        }
    }
}
