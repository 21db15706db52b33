package app.firebase.decode

import resource.Empty
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success

fun filterResultCoroutine(
    key: String,
    result: Resource,
): Resource =
    when (result) {
        is Success -> {
            // A missing entry for the key maps to Empty rather than a Success with null data.
            val c = (result.data as Map<*, *>)[key] as Map<*, *>?
            if (c == null) Empty else Success(c)
        }

        is Failure -> Failure(result.error)
        Loading -> Loading
        Empty -> Empty
    }
