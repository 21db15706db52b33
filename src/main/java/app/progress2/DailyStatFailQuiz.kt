/*
 * Holds a collectedFor string and a failQuizQuestions list as a Decodable.
 */
package app.progress2

import app.util2.Decodable

data class DailyStatFailQuiz constructor(
    override var id: String = "",
    val collectedFor: String,
    val failQuizQuestions: List<String>
) : Decodable()
