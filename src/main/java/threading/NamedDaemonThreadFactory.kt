/*
 * Every thread it creates gets the same name and the configured daemon flag.
 */
package threading

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(
    private val name: String,
    private val isDaemon: Boolean
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name).also { it.isDaemon = isDaemon }
}
