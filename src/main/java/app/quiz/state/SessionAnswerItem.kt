package app.quiz.state

/** A failed question of a revision quiz, by its id (the daily stats keep the ids). */
typealias SessionAnswerItem = String
