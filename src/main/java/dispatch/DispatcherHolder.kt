package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that background reads run on. */
object DispatcherHolder {
    val background: CoroutineDispatcher = Dispatchers.IO
}
