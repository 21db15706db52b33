/*
 * Returns a Result's data when unwrap is set, otherwise the Result itself.
 */
package app.progress

import app.result.Result
import app.result.dataOrNull

class ConditionalUnwrapper(private val unwrap: Boolean) : (Result<*>) -> Any? {
    override fun invoke(it: Result<*>): Any? =
        if (unwrap) it.dataOrNull() else it

}
