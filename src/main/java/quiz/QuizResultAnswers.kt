package quiz

import app.progress2.FixedScoreQuizResult

/** Whether each answer of the result was correct, in answer order. */
val FixedScoreQuizResult.correctness: List<Boolean>
    get() = answers.values.sortedBy { it.order }.map { it.correct }
