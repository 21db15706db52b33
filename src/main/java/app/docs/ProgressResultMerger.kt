/*
 * Combines two Results into one, choosing a merge rule by index. Indexes 0 and 1 pair two maps
 * under a strict rule, and any other index joins two lists into a ComparisonOutput under a lenient
 * rule. Each Success value is cast to the expected shape, so a Success holding another type throws
 * ClassCastException.
 */
package app.docs

import raldarel.ComparisonOutput
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class ProgressResultMerger(
    val index: Int,
) {
    suspend operator fun invoke(a: Result<*>, b: Result<*>): Result<*> {
        return when (index) {
            0 -> previous(
                a = a,
                b = b,
            )
            1 -> previous(
                a = a,
                b = b,
            )
            else -> next(
                a = a,
                b = b,
            )
        }
    }

    /**
     * Precedence is Loading first, then Failure with a checked before b, then Idle, and only two
     * Successes yield a Pair. For example, a Failure with b Loading gives Loading, and a Failure
     * with b Failure returns a.
     */
    private fun previous(
        a: Result<*>,
        b: Result<*>,
    ): Result<*> {
        return if (a == Loading) {
            Loading
        } else if (b == Loading) {
            Loading
        } else if (a is Failure) {
            a
        } else if (b is Failure) {
            b
        } else if (a == Idle || b == Idle) {
            Idle
        } else if (a is Success && b is Success) {
            Success(
                value = Pair(
                    a.value as Map<*, *>,
                    b.value as Map<*, *>,
                )
            )
        } else {
            Loading
        }
    }

    private fun next(
        a: Result<*>,
        b: Result<*>,
    ): Result<*> {
        // Two failures return a, but a single failure beside a Success is dropped. For example, a
        // Success([x]) with b Failure gives ComparisonOutput([x], []), and a Failure with b Idle
        // reaches the final Loading.
        if (a is Failure && b is Failure) {
            return a
        }
        if (a == Idle && b == Idle) {
            return Idle
        }
        if (a == Loading || b == Loading) {
            return Loading
        }
        // A side without a result counts as an empty list.
        return if (a is Success && b is Success) {
            Success(
                value = ComparisonOutput(
                    a.value as List<*>,
                    b.value as List<*>,
                )
            )
        } else if (a is Success) {
            Success(
                value = ComparisonOutput(
                    a.value as List<*>,
                    emptyList<Any?>(),
                )
            )
        } else if (b is Success) {
            Success(
                value = ComparisonOutput(
                    emptyList<Any?>(),
                    b.value as List<*>,
                )
            )
        } else {
            Loading
        }
    }
}
