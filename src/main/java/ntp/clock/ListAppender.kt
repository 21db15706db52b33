package ntp.clock

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Element setter used by ValueEncoder to collect list and map elements into list.
 */
class ListAppender(
    private val mode: Int,
    private val list: ArrayList<Any?>,
) : (SerialDescriptor, Int, Any?) -> Unit {
    override fun invoke(descriptor: SerialDescriptor, index: Int, content: Any?) {
        when (mode) {
            // Mode 0 places the element at its index, any other mode appends it
            0 -> list.add(index, content)
            else -> list.add(content)
        }
    }
}
