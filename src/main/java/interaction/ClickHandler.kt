package interaction

/** A click action handed in by the activity (finish and the like). */
typealias ClickHandler = () -> Any
