// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object VideoSerializer : GeneratedSerializer<Video>{
	/**
	 * Six optional elements at indices 0 to 5; these indexes line up with bits 0x01 to 0x20 of
	 * Video's seen constructor and with Video.lazySerializers, whose only non-null entry is index
	 * 5.
	 */
	override val descriptor: SerialDescriptor
	init {
		val elements = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.zaldenix.knowfastapp.core.models.content.Video", this, 6)
		elements.addElement("name", true)
		elements.addElement("title", true)
		elements.addElement("video", true)
		elements.addElement("thumbnail", true)
		elements.addElement("source", true)
		elements.addElement("variants", true)
		descriptor = elements
	}
	/**
	 * Entry 5 forces the lazy map serializer from Video.lazySerializers; the other entries are
	 * fixed, and the order follows element index.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		val lazySerializers = Video.lazySerializers
		return arrayOf<KSerializer<*>>(
			StringSerializer, 
			StringSerializer, 
			MediaDetailSerializer, 
			MediaDetailSerializer, 
			StringSerializer, 
			lazySerializers[5]!!.value)
	}

	override fun deserialize(decoder: Decoder): Video {
		val descriptor = descriptor 
		val composite = decoder.beginStructure(descriptor) 
		val lazySerializers = Video.lazySerializers
		// Locals start as null and each read sets its bit; the Video(seen, ...) constructor then
		// puts the default in place of every element whose bit is clear, so a missing element
		// never reaches a !!.
		var bitMask0 = 0
		var name:String? = null
		var title:String? = null
		var video:MediaDetail? = null
		var thumbnail:MediaDetail? = null
		var source:String? = null
		var variants:Map<String, Variant>? = null
			// In sequential mode all six elements are read in order, giving mask 0x3F.
			if (composite.decodeSequentially()) {
	            name = composite.decodeStringElement(descriptor, 0)
	            bitMask0 = bitMask0 or 0x00000001
				title = composite.decodeStringElement(descriptor, 1)
	            bitMask0 = bitMask0 or 0x00000002
				video = composite.decodeSerializableElement(descriptor, 2, MediaDetailSerializer, null) as MediaDetail?
	            bitMask0 = bitMask0 or 0x00000004
				thumbnail = composite.decodeSerializableElement(descriptor, 3, MediaDetailSerializer, null) as MediaDetail?
	            bitMask0 = bitMask0 or 0x00000008
				source = composite.decodeStringElement(descriptor, 4)
	            bitMask0 = bitMask0 or 0x00000010
				// Forcing lazySerializers[5] here builds the String-to-Variant map serializer on
				// the first decode if nothing has built it yet.
				variants = composite.decodeSerializableElement(descriptor, 5, lazySerializers[5]!!.value as KSerializer<Map<String, Variant>>, null) as Map<String, Variant>?
	            bitMask0 = bitMask0 or 0x00000020
			} 
			else {
	            var done = true
	            var index = 0
	            // Keyed mode loops until -1, and indices outside 0..5 throw UnknownFieldException.
	            while (done) {
	                index = composite.decodeElementIndex(descriptor)
	                when (index) {
	                    -1 -> { 
	                        done = false
	                    }
	                    0 -> {             
	                    	name = composite.decodeStringElement(descriptor, 0)
	    bitMask0 = bitMask0 or 0x00000001
	}
	1 -> {             
	                    	title = composite.decodeStringElement(descriptor, 1)
	    bitMask0 = bitMask0 or 0x00000002
	}
	2 -> {             
	                    	video = composite.decodeSerializableElement(descriptor, 2, MediaDetailSerializer, video) as MediaDetail?
	    bitMask0 = bitMask0 or 0x00000004
	}
	3 -> {             
	                    	thumbnail = composite.decodeSerializableElement(descriptor, 3, MediaDetailSerializer, thumbnail) as MediaDetail?
	    bitMask0 = bitMask0 or 0x00000008
	}
	4 -> {             
	                    	source = composite.decodeStringElement(descriptor, 4)
	    bitMask0 = bitMask0 or 0x00000010
	}
	5 -> {             
	                    	// The map read so far is passed as the previous value in case the
	                    	// variants element repeats.
	                    	variants = composite.decodeSerializableElement(descriptor, 5, lazySerializers[5]!!.value as KSerializer<Map<String, Variant>>, variants) as Map<String, Variant>?
	    bitMask0 = bitMask0 or 0x00000020
	}            
					else -> throw kotlinx.serialization.UnknownFieldException(index) 
				}
			}
		} 
		// Closes the structure opened by beginStructure; an exception from the loop skips this
		// call.
		composite.endStructure(descriptor) 
		// Example: input holding only name and variants gives mask 0x21, so title and source
		// become empty strings and video and thumbnail become MediaDetail().
		return Video(bitMask0, name, title, video, thumbnail, source, variants)
	}
	
	override fun serialize(encoder: Encoder, value: Video) { 
		val descriptor = descriptor 
		val composite = encoder.beginStructure(descriptor) 
		
		// Each property is written if the format asks for defaults or the value differs from
		// Video's default, which is the same value the seen constructor fills in; the transient
		// URL properties are never written.
		if (composite.shouldEncodeElementDefault(descriptor,0) || value.name != "") 
            composite.encodeStringElement(descriptor, 0, value.name)
		if (composite.shouldEncodeElementDefault(descriptor,1) || value.title != "") 
            composite.encodeStringElement(descriptor, 1, value.title)
		if (composite.shouldEncodeElementDefault(descriptor,2) || value.video != MediaDetail()) 
            composite.encodeSerializableElement(descriptor, 2, MediaDetailSerializer, value.video)
		if (composite.shouldEncodeElementDefault(descriptor,3) || value.thumbnail != MediaDetail()) 
            composite.encodeSerializableElement(descriptor, 3, MediaDetailSerializer, value.thumbnail)
		if (composite.shouldEncodeElementDefault(descriptor,4) || value.source != "") 
            composite.encodeStringElement(descriptor, 4, value.source)
		// The lazy serializer is looked up only when variants will be written, so an empty map
		// under a format that skips defaults never touches it.
		if (composite.shouldEncodeElementDefault(descriptor,5) || value.variants != mapOf<String, Variant>()) { 
			val lazySerializers = Video.lazySerializers
		            composite.encodeSerializableElement(descriptor, 5, lazySerializers[5]!!.value as KSerializer<Map<String, Variant>>, value.variants)
		}
		composite.endStructure(descriptor) 
	}

}
