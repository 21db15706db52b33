/*
 * WRAP casts its argument to a map and wraps it in a RegistryResult; IDENTITY returns the argument
 * unchanged.
 */
package registry

class MapWrapFunction private constructor(private val whichFun: Int): (Any) -> Any? {

    override fun invoke(p1: Any) : Any? =
        when (whichFun) {
            0 -> RegistryResult(p1 as Map<*, *>)
            else -> p1
        }

    companion object {
        val WRAP = MapWrapFunction(0)
        val IDENTITY = MapWrapFunction(1)
    }

}
