package app.docs

import app.result.dataOrNull

/**
 * Shared mapping function: variant 0 gives the value of a result, any other value unwraps a
 * FlowSource into its flow.
 */
class Mapper(
    private val variant: Int
) : Function1<Any?, Any?> {

    companion object {
        val STATE_MAPPER = Mapper(1)
        val VALUE_MAPPER = Mapper(0)
    }

    override fun invoke(obj: Any?): Any? {
        return when (variant) {
            0 -> {
                val result = obj as app.result.Result<*>
                result.dataOrNull()
            }
            else -> {
                val flowSource = obj as FlowSource<*>
                flowSource.getFlow()
            }
        }
    }
}
