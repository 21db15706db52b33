package app.main.tasks

import app.config4.ItemsPayload

class ResultMapJob {
    /**
     * Only Success is transformed, keeping just its items; other states pass through unchanged.
     */
    suspend fun run(result: states.Result): states.Result = when (result) {
        is states.Success -> states.Success((result.data as ItemsPayload).items)
        is states.Failure -> states.Failure(result.error)
        states.Loading -> states.Loading
        states.Idle -> states.Idle
    }
}
