package app.firebase.decode

/** A question shown as a preview card. */
typealias QuestionItem = app.content.Question
