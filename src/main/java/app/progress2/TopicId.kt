package app.progress2

/** Id of a topic, the key of per-topic results. */
typealias TopicId = String
