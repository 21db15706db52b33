package app.firebase.decode

import app.result.Failure
import app.result.Loading
import app.result.Idle
import app.result.Result
import app.result.Success

fun filterResultCoroutine(
    key: String,
    result: Result<*>,
): Result<*> =
    when (result) {
        is Success -> {
            // A missing entry for the key maps to Idle rather than a Success with null data.
            val c = (result.value as Map<*, *>)[key] as Map<*, *>?
            if (c == null) Idle else Success(c)
        }

        is Failure -> Failure(result.error)
        Loading -> Loading
        Idle -> Idle
    }
