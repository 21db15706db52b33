/*
 * Runs the fetch action once per emitted value and suspends until the stream completes.
 */
package app.migration

import kotlinx.coroutines.flow.Flow

class CollectConfigUpdates(
    private val changeStream: Flow<Any?>,
    private val changeAction: FetchActions
) {
    suspend operator fun invoke() {
        changeStream.collect { changeAction.invoke() }
    }
}
