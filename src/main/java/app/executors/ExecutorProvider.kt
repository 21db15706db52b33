/*
 * Turns one of four qualified executors from a Firebase ComponentContainer into a coroutine
 * dispatcher, acting as a component factory. The integer kind fixed at construction picks the
 * qualifier each time create runs. Every create call fetches the executor from the container again
 * and wraps it. The companion holds one shared factory per qualifier, so callers can reuse them
 * rather than build new ones.
 */
package app.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

// kind picks the executor qualifier: 0 background, 1 lightweight, 2 blocking, anything else UI thread
class ExecutorProvider(val kind: Int) : ComponentFactory<CoroutineDispatcher> {
    override fun create(container: ComponentContainer): CoroutineDispatcher {
        return when (kind) {
            0 -> {
                // asCoroutineDispatcher wraps this executor, so coroutines dispatched here run on
                // that executor's threads.
                val executor = container.get(Qualified.qualified(Background::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
            1 -> {
                val executor = container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
            2 -> {
                val executor = container.get(Qualified.qualified(Blocking::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(Qualified.qualified(UiThread::class.java, Executor::class.java))
                executor.asCoroutineDispatcher()
            }
        }
    }

    /**
     * Kinds 0 to 3 reach every branch of create, with 3 falling to the else branch, as would 7 or
     * -1.
     */
    companion object {
        val primaryExecutor = ExecutorProvider(0)
        val secondaryExecutor = ExecutorProvider(1)
        val tertiaryExecutor = ExecutorProvider(2)
        val defaultExecutor = ExecutorProvider(3)
    }
}
