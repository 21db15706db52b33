package quiz.ui2

import androidx.compose.runtime.State
import app.content.Image
import app.content.Question

/**
 * Reads one page's part of a quiz-wide state: kind 2 the question's image from the loaded images,
 * kind 3 the key of what is being read aloud (empty while nothing is).
 */
class QuestionStateReader(private val question: Question, private val state: State<Any?>, private val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        2 -> question.imageReferences.firstOrNull()?.let { (state.value as Map<String, Image>)[it] }
        else -> state.value as? String ?: ""
    }
}
