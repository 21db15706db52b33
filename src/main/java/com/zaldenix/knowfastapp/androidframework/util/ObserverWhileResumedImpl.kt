/*
 * Collects a flow only while the owner is resumed, handing each value to block. The instance
 * registers itself as a lifecycle observer; onResume launches collection in lifecycleScope and
 * keeps its Job, and onPause cancels it, so every resume starts a new collect call.
 */
package com.zaldenix.knowfastapp.androidframework.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserverWhileResumedImpl<T>(
    owner: LifecycleOwner,
    private val flow: Flow<T>,
    private val block: suspend (T) -> Unit
) : DefaultLifecycleObserver {
    private var job: Job? = null

    init {
        // Owner must be a ComponentActivity; any other LifecycleOwner makes this cast throw
        // ClassCastException.
        val activity = owner as ComponentActivity
        activity.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        job = owner.lifecycleScope
            .launchWhenResumed {
                flow.collect(ResumedFlowCollector(this@ObserverWhileResumedImpl))
            }
    }

    override fun onPause(owner: LifecycleOwner) {
        job?.cancel()
        job = null
    }

    private class ResumedFlowCollector<T>(private val impl: ObserverWhileResumedImpl<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            impl.block(value)
        }
    }
}
