package app.params

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow

/**
 * How a shared flow runs: the subscriber count of the state it feeds and the SharingStarted policy
 * that turns that count into starting and stopping the upstream.
 */
class ParamsHolder(val subscriptionCount: StateFlow<Int>, val started: SharingStarted)
