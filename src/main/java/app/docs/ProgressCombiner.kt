package app.docs

import app.result.Success

/**
 * Joins a feature's items by id with its saved results (a Success) into the Pair its progress step
 * reads (kind 0 case studies, ProgressLambda 1; kind 1 hazard tests, SourceTransform 2); until the
 * items are loaded, their state.
 */
class ProgressCombiner(val arity: Int, completion: Any?, val kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(items: Any?, results: Any?): Any? =
        if (items is Success<*>) Success(Pair(items.value, (results as Success<*>).value)) else items
}
