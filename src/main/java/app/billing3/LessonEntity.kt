package app.billing3

/** A question of a feature's content, as the course's question maps hold it (collection, then id). */
typealias LessonEntity = app.content.Question
