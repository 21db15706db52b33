/*
 * Converts a Result holding an ItemsPayload into a Result of its items, rebuilds a Failure with
 * the same error, and passes Loading and Idle through.
 */
package app.main.tasks

import app.config4.ItemsPayload
import app.result.Result
import app.result.Success
import app.result.Failure
import app.result.Loading
import app.result.Idle

class ResultMapJob {
    suspend fun run(result: Result<*>): Result<*> = when (result) {
        is Success<*> -> Success((result.value as ItemsPayload).items)
        is Failure -> Failure(result.error)
        Loading -> Loading
        Idle -> Idle
    }
}
