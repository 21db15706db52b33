package ui.painter

import android.os.Handler
import android.os.Looper

/**
 * Creates a [Handler] bound to the main looper.
 */
object MainHandlerFactory : () -> Any {
    /**
     * Each call builds a new Handler; all of them post to the main thread.
     */
    override fun invoke(): Any = Handler(Looper.getMainLooper())
}
