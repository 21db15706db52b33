// Dead kinds of app.callbacks.SwitchBiFunction (merged lambdas no file in the tree constructs), moved verbatim; kept out of the build.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import authui.AuthButtons
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreen
import config.ConfigEntry
import config.ConfigSection
import configui.ConfigViews
import dialogs.Dialogs
import media.VideoItem
import player.VideoPlayer
import questions.Question
import app.serialization.AuthProvider
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import androidx.compose.ui.Modifier

/**
 * Two-argument callback picked by kind. The composable kinds take the Composer in the first
 * argument and pass their two captured values to one composable, kind 3 compares keys and returns
 * a Boolean, kind 5 forwards an answer, and the last branch stores coroutine context elements.
 * captured and capturedExtra hold whatever each kind closes over.
 */
class SwitchBiFunctionParts(
    val kind: Int,
    val captured: Any?,
    val capturedExtra: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * Reorders its arguments into the primary constructor, putting captured and capturedExtra in
     * their slots; the Int before kind is not kept.
     */
    constructor(capturedExtra: Any?, captured: Function0<*>, ignored: Int, kind: Int) : this(kind, captured, capturedExtra)

    override fun invoke(
        o: Any?,
        o2: Any?,
    ): Any? {
        return when (kind) {
            0 -> {
                val composer = o as Composer
                // The same flag value from updateChangedFlags(1) is passed to every composable branch.
                val flags = updateChangedFlags(1)
                Dialogs.ConfirmDialog(captured as () -> Unit, capturedExtra as () -> Unit, composer, flags)
                Unit
            }
            1 -> {
                val composer = o as Composer
                val flags = updateChangedFlags(1)
                AuthButtons.AuthProviderButton(capturedExtra as AuthProvider, captured as () -> Unit, composer, flags)
                Unit
            }
            // o is a path list and o2 the key set of its last child.
            3 -> {
                val path = o as List<*>
                val lastChildKeys = o2 as Set<*>
                var matches = true
                // A match needs exactly one element on each side and equal keys, taken through
                // captured for the path element and capturedExtra for the child; e.g. path [a]
                // with keys {b} matches only when captured(a) == capturedExtra(b), and a path of
                // two elements never matches.
                if (lastChildKeys.size == 1 && path.size == 1) {
                    val pathElement = path.last()
                    val pathKey = (captured as (Any?) -> Any?).invoke(pathElement)
                    // With a size of 1, the last element is the only one.
                    val childElement = (lastChildKeys as Iterable<*>).last()
                    if (pathKey != (capturedExtra as (Any?) -> Any?).invoke(childElement)) {
                        matches = false
                    }
                } else {
                    matches = false
                }
                matches
            }
            4 -> {
                val composer = o as Composer
                val flags = updateChangedFlags(1)
                VideoPlayer.VideoItemCard(capturedExtra as VideoItem, captured as () -> Unit, composer, flags)
                Unit
            }
            5 -> {
                // o is the chosen option's index and o2 whether it is now selected, both forwarded
                // with the captured question.
                val index = o as Int
                val selected = o2 as Boolean
                (captured as QuizScreen).viewModel.onAnswerChecked(capturedExtra as Question, index, selected)
                Unit
            }
            6 -> {
                val composer = o as Composer
                val flags = updateChangedFlags(1)
                ConfigViews.ConfigSectionView(captured as ConfigSection, capturedExtra as (Any?) -> Any?, composer, flags)
                Unit
            }
            7 -> {
                val composer = o as Composer
                val flags = updateChangedFlags(1)
                ConfigViews.ConfigEntryView(captured as ConfigEntry, capturedExtra as Modifier, composer, flags)
                Unit
            }
            else -> {
                // The folded argument must be a CoroutineContext.Element; o, the accumulated
                // value, is not read.
                val element = o2 as CoroutineContext.Element
                // The postfix increment reads the shared counter and then advances it, so with the
                // counter at 0 the element goes to slot 0 and the counter becomes 1. The captured
                // array needs a slot for every element folded, or the write throws.
                val index = (capturedExtra as Ref.IntRef).element++
                (captured as Array<CoroutineContext>)[index] = element
                Unit
            }
        }
    }
}
