package app.constraints

/** A tap scored against one hazard window: its [index], [score] (0 to 5) and [offset] in ms from the window start. */
data class ClickResult(val index: Int, val score: Int, val offset: Long)
