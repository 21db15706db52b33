package app.firebase.decode

import app.result.Failure
import app.result.Result
import app.result.Success
import kotlin.coroutines.Continuation

/** A fail date's save is done once its write has succeeded or failed (saveFailDates waits for it). */
class LastFailDateSaveStep(arity: Int, completion: Continuation<*>?) : suspend (Result<*>) -> Boolean {
    override suspend fun invoke(state: Result<*>): Boolean = state is Success<*> || state is Failure
}

typealias FirstFailDateSaveStep = LastFailDateSaveStep
