package callbacks

/**
 * A screen callback that holds its screen's state or view model; kind tells the screens apart.
 */
class ScreenCallback(val owner: Any?, val kind: Int)
