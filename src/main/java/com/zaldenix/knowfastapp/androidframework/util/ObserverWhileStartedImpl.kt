/*
 * Collects a flow only while the owner is started, handing each value to block. onStart launches
 * collection in lifecycleScope and stores the Job; onStop cancels and clears it, so each start
 * runs a new collect.
 */
package com.zaldenix.knowfastapp.androidframework.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserverWhileStartedImpl<T>(
    owner: LifecycleOwner,
    private val flow: Flow<T>,
    private val block: suspend (T) -> Unit
) : DefaultLifecycleObserver {
    private var job: Job? = null

    init {
        // addObserver replays the events up to the owner's current state, so an owner that is
        // already started triggers onStart at once.
        owner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        job = owner.lifecycleScope
            .launchWhenStarted {
                flow.collect(StartedFlowCollector(this@ObserverWhileStartedImpl))
            }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
        job = null
    }

    private class StartedFlowCollector<T>(private val impl: ObserverWhileStartedImpl<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            impl.block(value)
        }
    }
}
