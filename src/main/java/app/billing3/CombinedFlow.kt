package app.billing3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * The repository's joined flows: several flows through a combiner, or (kind 19) one feature's
 * entry of a map of features by id.
 */
class CombinedFlow private constructor(flow: Flow<Any?>) : Flow<Any?> by flow {
    constructor(flows: Array<Flow<Any?>>, combiner: suspend (Array<Any?>) -> Any?) :
        this(combine(*flows) { combiner(it) })

    constructor(kind: Int, features: Flow<Any?>, featureId: String) :
        this(features.map { (it as Map<*, *>?)?.get(featureId) })
}
