package quiz

import kotlinx.serialization.Serializable

/**
 * Which questions of a feature a practice quiz draws from; declaration order is the filter mode's.
 */
@Serializable
enum class QuizFilter {
    All,
    Unattempted,
    Incorrect
}
