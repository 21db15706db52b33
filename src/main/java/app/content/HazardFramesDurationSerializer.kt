// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer

@OptIn(InternalSerializationApi::class)
object HazardFramesDurationSerializer : GeneratedSerializer<HazardFramesDuration>{
	/**
	 * Set once in init from a descriptor with two elements, start at index 0 and end at index 1;
	 * both are added as optional, so the input may omit either.
	 */
	override val descriptor: SerialDescriptor
	init {
		val elements = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.zaldenix.knowfastapp.core.models.content.HazardFramesDuration", this, 2)
		elements.addElement("start", true)
		elements.addElement("end", true)
		descriptor = elements
	}
	/**
	 * Entry i gives the serializer for element i, so this order must match the addElement order in
	 * init.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf<KSerializer<*>>(
			LongSerializer, 
			LongSerializer)
	}

	override fun deserialize(decoder: Decoder): HazardFramesDuration {
		val descriptor = descriptor 
		val composite = decoder.beginStructure(descriptor) 
		// Bit 0x01 marks start as read and 0x02 marks end; an element that is never read keeps its
		// bit clear and its local at 0L.
		var bitMask0 = 0
		var start = 0L
		var end = 0L
			// When the format reports a fixed element order, both elements are read by index with
			// no index lookup; otherwise the loop asks for the next index until -1 marks the end.
			if (composite.decodeSequentially()) {
	            start = composite.decodeLongElement(descriptor, 0)
	            bitMask0 = bitMask0 or 0x00000001
				end = composite.decodeLongElement(descriptor, 1)
	            bitMask0 = bitMask0 or 0x00000002
			} 
			else {
	            var done = true
	            var index = 0
	            while (done) {
	                index = composite.decodeElementIndex(descriptor)
	                when (index) {
	                    -1 -> { 
	                        done = false
	                    }
	                    0 -> {             
	                    	start = composite.decodeLongElement(descriptor, 0)
	    bitMask0 = bitMask0 or 0x00000001
	}
	1 -> {             
	                    	end = composite.decodeLongElement(descriptor, 1)
	    bitMask0 = bitMask0 or 0x00000002
	}            
					else -> throw kotlinx.serialization.UnknownFieldException(index) 
				}
			}
		} 
		composite.endStructure(descriptor) 
		// The mask goes to the constructor along with the values; for example, input holding only
		// end=90 gives mask 0x02 with start still 0L.
		return HazardFramesDuration(bitMask0, start, end)
	}
	
	override fun serialize(encoder: Encoder, value: HazardFramesDuration) { 
		val descriptor = descriptor 
		val composite = encoder.beginStructure(descriptor) 
		
		// An element is written when the format asks for defaults or the value is not 0; with
		// start=0 and no default request, start is left out, and on decode its bit stays clear.
		if (composite.shouldEncodeElementDefault(descriptor,0) || value.start != 0L) 
            composite.encodeLongElement(descriptor, 0, value.start)
		if (composite.shouldEncodeElementDefault(descriptor,1) || value.end != 0L) 
            composite.encodeLongElement(descriptor, 1, value.end)
		composite.endStructure(descriptor) 
	}

}
