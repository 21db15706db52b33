/*
 * Writes a map with String keys as one flat structure, giving each entry two element slots: the
 * key at an even index and its value at the next odd index. The value serializer is picked by the
 * value's runtime type. Null uses s0_2.b, a nested Map recurses through a new AnyMapSerializer,
 * and a List or Set goes to w_2. Any other type throws SerializationException. Each serialize call
 * stores the map and its key list in the keys and map fields, so they hold the last value written,
 * and reading them before any serialize call throws.
 */
package ntp.clock

import gd.s0_2
import gd.w_2
import hd.o_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class AnyMapSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor = o_2(this, 2)
    lateinit var keys: List<String>
    lateinit var map: Map<String, Any?>
    override fun serialize(encoder: Encoder, value: Any) {
        // The cast is unchecked for the generic types, so a value that is not a Map at all fails
        // here with ClassCastException.
        val map: Map<String, Any?> = (value as Map<String, Any?> ).also { this.map = it }
        // The keys are snapshotted into a list so that entry positions stay fixed while the slot
        // indexes are computed.
        val keys =  (map.keys.toList() ).also { this.keys = it }
        map.size
        encoder.beginStructure(descriptor).let { composite ->
            for ((index, key) in keys.withIndex()) { // write single map entry
                val element: Any? = map[key]
                val serializer: KSerializer<Any?> = element.let {
                    when (it){
                        null -> s0_2.b
                        is Map<*, *> -> AnyMapSerializer()
                        is List<*> -> w_2()
                        is Set<*> -> w_2()
                        else -> throw SerializationException("Serializer for class 'kotlin.Any' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n")
                    }

                } as KSerializer<Any?>
                // Slot numbering example: the entry at position 2 writes its key to slot 4 and its
                // value to slot 5.
                composite.encodeSerializableElement(String.serializer().descriptor, index * 2, String.serializer(), key)
                // The nullable variant lets a null value be written through the same slot pattern
                // as the other values.
                composite.encodeNullableSerializableElement(serializer.descriptor, index * 2 + 1, serializer, element)
            }
            composite.endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Any {

        val structure = decoder.beginStructure(descriptor) as ValueDecoder

        return LinkedHashMap<String, Any?>()
    }
}
