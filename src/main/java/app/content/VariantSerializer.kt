// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object VariantSerializer : GeneratedSerializer<Variant>{
	/**
	 * Two optional elements, video at index 0 and thumbnail at index 1; these indexes match the
	 * bits 0x01 and 0x02 that Variant's seen constructor tests.
	 */
	override val descriptor: SerialDescriptor
	init {
		val elements = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.zaldenix.knowfastapp.core.models.content.Video.Variant", this, 2)
		elements.addElement("video", true)
		elements.addElement("thumbnail", true)
		descriptor = elements
	}
	/**
	 * Both entries are MediaDetailSerializer, listed in element-index order.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf<KSerializer<*>>(
			MediaDetailSerializer, 
			MediaDetailSerializer)
	}

	override fun deserialize(decoder: Decoder): Variant {
		val descriptor = descriptor 
		val composite = decoder.beginStructure(descriptor) 
		// The mask feeds Variant(seen, video, thumbnail): a clear bit makes that property
		// MediaDetail(), and a set bit uses the decoded value through !!.
		var bitMask0 = 0
		var video:MediaDetail? = null
		var thumbnail:MediaDetail? = null
			if (composite.decodeSequentially()) {
	            video = composite.decodeSerializableElement(descriptor, 0, MediaDetailSerializer, null) as MediaDetail?
	            bitMask0 = bitMask0 or 0x00000001
				thumbnail = composite.decodeSerializableElement(descriptor, 1, MediaDetailSerializer, null) as MediaDetail?
	            bitMask0 = bitMask0 or 0x00000002
			} 
			else {
	            // In the out-of-order path the loop runs until decodeElementIndex returns -1, and
	            // any index other than 0 or 1 throws UnknownFieldException.
	            var done = true
	            var index = 0
	            while (done) {
	                index = composite.decodeElementIndex(descriptor)
	                when (index) {
	                    -1 -> { 
	                        done = false
	                    }
	                    0 -> {             
	                    	video = composite.decodeSerializableElement(descriptor, 0, MediaDetailSerializer, video) as MediaDetail?
	    bitMask0 = bitMask0 or 0x00000001
	}
	1 -> {             
	                    	thumbnail = composite.decodeSerializableElement(descriptor, 1, MediaDetailSerializer, thumbnail) as MediaDetail?
	    bitMask0 = bitMask0 or 0x00000002
	}            
					else -> throw kotlinx.serialization.UnknownFieldException(index) 
				}
			}
		} 
		composite.endStructure(descriptor) 
		// Example: input holding only thumbnail gives mask 0x02, so video becomes MediaDetail()
		// and thumbnail is the decoded value.
		return Variant(bitMask0, video, thumbnail)
	}
	
	override fun serialize(encoder: Encoder, value: Variant) { 
		val descriptor = descriptor 
		val composite = encoder.beginStructure(descriptor) 
		
		// A property equal to MediaDetail() is skipped unless the format asks for defaults;
		// decoding that output leaves its bit clear and restores MediaDetail(), so the round trip
		// keeps the value.
		if (composite.shouldEncodeElementDefault(descriptor,0) || value.video != MediaDetail()) 
            composite.encodeSerializableElement(descriptor, 0, MediaDetailSerializer, value.video)
		if (composite.shouldEncodeElementDefault(descriptor,1) || value.thumbnail != MediaDetail()) 
            composite.encodeSerializableElement(descriptor, 1, MediaDetailSerializer, value.thumbnail)
		composite.endStructure(descriptor) 
	}

}
