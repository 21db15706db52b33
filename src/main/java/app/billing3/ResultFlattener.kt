/*
 * Flattens a Result holding a map of maps of LessonEntity into a Result holding one list of the
 * inner values. The outer and inner keys are dropped, and non-success states pass through
 * unchanged.
 */
package app.billing3

import app.result.Result
import app.result.Idle
import app.result.Failure
import app.result.Success
import app.result.Loading
import timber.log.Timber

/**
 * Flattens a Result<Map<String, Map<String, LessonEntity>>> (nested map) to a Result holding a single list of LessonEntity.
 */
internal class ResultFlattener {
    operator fun invoke(value: Result<Map<String, Map<String, LessonEntity>>>): Result<List<LessonEntity>> {
        return when (value) {
            is Success -> {
                val featureContent = value.value
                Timber.d("Flattening feature content")
                // Example: {a: {x: L1, y: L2}, b: {z: L3}} gives [L1, L2, L3] in map iteration
                // order. The single-entry branch gives the same list that flatMap would.
                val commonList: List<LessonEntity> = when {
                    featureContent.isEmpty() -> emptyList()
                    featureContent.size == 1 -> {
                        featureContent.values.first().values.toList()
                    }
                    else -> {
                        val flatList = featureContent.flatMap { it.value.values }
                        flatList
                    }
                }
                Success(commonList)
            }
            is Failure -> Failure(value.error)
            Idle -> Idle
            Loading -> Loading
        }
    }
}
