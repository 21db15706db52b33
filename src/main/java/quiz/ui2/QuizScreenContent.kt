/*
 * Draws the quiz screen body inside the scaffold padding as a column. When media exists and audio
 * is enabled, the column first shows an audio player, then a horizontal pager whose pages come
 * from QuizPagerContent. The padding and scroll state determine a modifier lambda that is
 * remembered in the composition and rebuilt only when either of them changes. The pager is driven
 * by the PagerState passed in as onClick, and the other captured values go straight to the page
 * content.
 */
package quiz.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import android.content.Context
import app.audio.QuizAudioPlayer
import app.content.Question
import app.ui.ComposeLambda
import common.thenIf
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.zalvovik.testapp.ui.quiz.quiz.QuizMedia
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.compose
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState

class QuizScreenContent(
    private val quizSetup: androidx.compose.foundation.ScrollState?,
    private val media: QuizMedia?,
    private val audioEnabled: Boolean,
    private val viewModel: QuizScreenState,
    private val onClick: PagerState,
    private val questions: List<*>,
    private val context: Context,
    private val questionsState: State<*>,
    private val selectedState: State<*>,
    private val currentQuestion: Question,
    private val results: State<Any?>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller supplied no stability bits for the padding, it is compared with the last
        // composition: 4 means changed and 2 means unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(innerPadding)) 4 else 2
        }
        // The body is skipped only when the padding is known to be unchanged and the composer
        // allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifierRoot = Modifier
            val setup = quizSetup
            val hasSetup = setup != null
            composer.startReplaceGroup(-1633490746)
            // A value of 4 in the padding bits, or a different scroll state, invalidates the
            // cached modifier lambda.
            val invalid = ((dirty and 0xe) == 4) or composer.changed(setup)
            var block = composer.rememberedValue()
            // Composer.Empty marks the first composition, when nothing has been remembered yet.
            if (invalid || block === Composer.Empty) {
                block = ComposeLambda(16, setup, innerPadding)
                composer.updateRememberedValue(block)
            }
            composer.endReplaceGroup()
            // The remembered block is applied only when a scroll state exists; with a null setup,
            // the column uses the plain Modifier.
            @Suppress("UNCHECKED_CAST")
            val modifier = modifierRoot.thenIf(hasSetup, block as Modifier.() -> Modifier)

            // Column layout node
            composer.compose {
                Column(modifier) {

                    composer.startReplaceGroup(-856259970)
                    val media = this@QuizScreenContent.media
                    // If the media, the audio flag or the player is missing, this group renders
                    // nothing, but it still opens and closes so the group structure stays the
                    // same.
                    if (media != null && audioEnabled) {
                        val player = viewModel.audioPlayer
                        if (player != null) {
                            val title = viewModel.parameters.title
                            val label = media.thumbnailUrl
                            // The media thumbnail URL is passed as the label, alongside the video
                            // URL and the quiz title.
                            QuizAudioPlayer(player, media.videoUrl, label, title, null, composer, 0)
                        }
                    }
                    composer.endReplaceGroup()

                    val alignment = Alignment.Top
                    val fillMaxSize = Modifier.fillMaxSize()
                    // A single content instance is shared by every page, and only the page index
                    // differs from one call to the next.
                    val content = QuizPagerContent(
                            questions, viewModel, context, quizSetup, audioEnabled, innerPadding,
                            questionsState, selectedState, currentQuestion, results
                        )
                    HorizontalPager(onClick, fillMaxSize, verticalAlignment = alignment) { page -> content(this, page, currentComposer, 0) }
                }
            }
        }
    }
}
