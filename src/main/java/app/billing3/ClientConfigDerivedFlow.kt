package app.billing3

import app.di.AppDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The built-in setup of each chosen class id: kind 0 its class info, 1 its quiz feature setups by
 * feature id, 2 its home tiles by test type; null for a class with none.
 */
class ClientConfigDerivedFlow(
    private val classIds: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val setups: Map<*, *> = when (kind) {
            0 -> AppDefaults.productInfoMap
            1 -> AppDefaults.quizSetups
            else -> AppDefaults.courseSetups
        }
        classIds.collect { classId -> collector.emit(setups[classId]) }
    }
}
