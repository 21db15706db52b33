package app.progress.model

/** A topic row of the progress screen. */
data class TopicItem(val id: String, val title: String = "")
