package resource

/**
 * A value handed out once: getContentIfNotHandled gives the content on its first call and null
 * after that; content reads it at any time.
 */
open class ErrorResource<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
