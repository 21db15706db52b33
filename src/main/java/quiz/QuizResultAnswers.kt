package quiz

import app.content.Subtopic
import app.progress2.FixedScoreQuizResult

/** Whether each answer of the result was correct, in answer order. */
val FixedScoreQuizResult.correctness: List<Boolean>
    get() = answers.values.sortedBy { it.order }.map { it.correct }

/** Subtopics of this content model carry no sign references, so a subtopic adds to no sign. */
val Subtopic.signIds: List<String>
    get() = emptyList()
