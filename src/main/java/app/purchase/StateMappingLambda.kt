package app.purchase

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.datetime.Instant

/**
 * Success payloads must hold a Map of String to Instant. Only its values are passed on, and
 * the keys are dropped.
 */
suspend fun stateMappingLambda(input: Result<out Any?>): Result<out Any?> {
    return when (input) {
        is Success -> {
            val value = input.value as Map<String, Instant>
            Success(value.values)
        }
        is Failure -> {
            Failure(input.error)
        }
        Loading -> {
            Loading
        }
        Idle -> {
            Idle
        }
    }
}
