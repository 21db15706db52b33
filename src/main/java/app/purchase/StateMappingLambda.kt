package app.purchase

import app.state.Failure
import app.state.Idle
import app.state.Loading
import app.state.Result
import app.state.Success
import app.time.ClockInstant

/**
 * Success payloads must hold a Map of String to ClockInstant. Only its values are passed on, and
 * the keys are dropped.
 */
suspend fun stateMappingLambda(input: Result<out Any?>): Result<out Any?> {
    return when (input) {
        is Success -> {
            val value = input.value as Map<String, ClockInstant>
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
