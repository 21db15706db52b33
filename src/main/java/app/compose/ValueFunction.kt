/*
 * Wraps one captured value in a one-argument callback. Arity 0 tests equality with it, and arity 1
 * casts an integer and returns the value. Other arities call each captured function in list order,
 * and an empty list calls none.
 */
package app.compose

/** Single-argument callback; [arity] selects the body that runs. */
class ValueFunction(val captured: Any?, val arity: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (arity) {
        0 -> p1 == captured
        1 -> {
            (p1 as Number).toInt()
            captured
        }
        else -> {
            val callbacks = captured as List<*>
            val size = callbacks.size
            for (i in 0 until size) (callbacks[i] as Function1<Any?, Any?>).invoke(p1)
            Unit
        }
    }
}
