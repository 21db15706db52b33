/*
 * Collects a source chosen by the kind number. Kinds 0, 3, 4 and 5, and any other value, forward a
 * typed source through a wrapping collector. Kind 1 emits each array element in order, and kind 2
 * emits the source itself once.
 */
package app.config

import kotlinx.coroutines.flow.StateFlow
import app.firebase.decode.SyncRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import quiz.StepFlow

class TaggedFlow(
    val source: Any,
    val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Each branch casts source with as, so a source whose type does not match its kind
            // throws ClassCastException at collection time.
            0 -> (source as ClientConfigFlow).collect(ResultMappingCollector(collector, 0))
            1 -> {
                for (item in source as Array<*>) {
                    collector.emit(item)
                }
            }

            2 -> collector.emit(source)
            3 -> (source as SharedFlow<*>).collect(ResultMappingCollector(collector, 27))
            4 -> (source as Flow<*>).collect(SyncRepository(collector, 8))
            5 -> (source as StateFlow<*>).collect(SyncRepository(collector, 10))
            else -> (source as StepFlow).collect(SyncRepository(collector, 26))
        }
    }
}
