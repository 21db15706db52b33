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
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object HazardPerceptionTestSerializer : GeneratedSerializer<HazardPerceptionTest>{
	/**
	 * Built in init with eleven optional elements, indices 0 to 10 in the order added;
	 * deserialize, serialize and childSerializers all rely on these same indexes.
	 */
	override val descriptor: SerialDescriptor
	init {
		val elements = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.zaldenix.knowfastapp.core.models.content.HazardPerceptionTest", this, 11)
		elements.addElement("id", true)
		elements.addElement("classes", true)
		elements.addElement("title", true)
		elements.addElement("description", true)
		elements.addElement("thumbnail", true)
		elements.addElement("video", true)
		elements.addElement("videoTotalFrames", true)
		elements.addElement("frameRate", true)
		elements.addElement("explanationVideo", true)
		elements.addElement("explanationVideoTotalFrames", true)
		elements.addElement("hazardFrames", true)
		descriptor = elements
	}
	/**
	 * Entries 1 (classes) and 10 (hazardFrames) come from HazardPerceptionTest.serializers and are
	 * forced with !!, so that array must hold non-null lazy entries at those two positions; the
	 * other elements use fixed serializers.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		val lazySerializers = HazardPerceptionTest.serializers
		return arrayOf<KSerializer<*>>(
			StringSerializer, 
			lazySerializers[1]!!.value, 
			StringSerializer, 
			StringSerializer, 
			MediaDetailSerializer, 
			MediaDetailSerializer, 
			LongSerializer, 
			LongSerializer, 
			MediaDetailSerializer, 
			LongSerializer, 
			lazySerializers[10]!!.value)
	}

	override fun deserialize(decoder: Decoder): HazardPerceptionTest {
		val descriptor = descriptor 
		val composite = decoder.beginStructure(descriptor) 
		val lazySerializers = HazardPerceptionTest.serializers
		// Each element read sets its own bit, from 0x001 for id up to 0x400 for hazardFrames; the
		// mask goes to the constructor with the values, and absent elements leave their bit clear
		// and their local at null or 0L.
		var bitMask0 = 0
		var id:String? = null
		var classes:Map<String, String>? = null
		var title:String? = null
		var description:String? = null
		var thumbnail:MediaDetail? = null
		var video:MediaDetail? = null
		// Long locals start at 0L even though the encode check for frameRate uses 25, so when
		// frameRate is absent its local stays 0L and only the clear bit 0x080 records that it was
		// missing.
		var videoTotalFrames = 0L
		var frameRate = 0L
		var explanationVideo:MediaDetail? = null
		var explanationVideoTotalFrames = 0L
		var hazardFrames:List<HazardFramesDuration>? = null
			// Sequential decoding reads all eleven elements in index order, so every bit ends up
			// set and the mask is 0x7FF.
			if (composite.decodeSequentially()) {
	            id = composite.decodeStringElement(descriptor, 0)
	            bitMask0 = bitMask0 or 0x00000001
				// No earlier value exists on this path, so null is passed as the previous value;
				// the cast back to the map type is unchecked.
				classes = composite.decodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value as KSerializer<Map<String, String>>, null) as Map<String, String>?
	            bitMask0 = bitMask0 or 0x00000002
				title = composite.decodeStringElement(descriptor, 2)
	            bitMask0 = bitMask0 or 0x00000004
				description = composite.decodeStringElement(descriptor, 3)
	            bitMask0 = bitMask0 or 0x00000008
				thumbnail = composite.decodeSerializableElement(descriptor, 4, MediaDetailSerializer, null) as MediaDetail?
	            bitMask0 = bitMask0 or 0x00000010
				video = composite.decodeSerializableElement(descriptor, 5, MediaDetailSerializer, null) as MediaDetail?
	            bitMask0 = bitMask0 or 0x00000020
				videoTotalFrames = composite.decodeLongElement(descriptor, 6)
	            bitMask0 = bitMask0 or 0x00000040
				frameRate = composite.decodeLongElement(descriptor, 7)
	            bitMask0 = bitMask0 or 0x00000080
				explanationVideo = composite.decodeSerializableElement(descriptor, 8, MediaDetailSerializer, null) as MediaDetail?
	            bitMask0 = bitMask0 or 0x00000100
				explanationVideoTotalFrames = composite.decodeLongElement(descriptor, 9)
	            bitMask0 = bitMask0 or 0x00000200
				// The list serializer comes from entry 10 of HazardPerceptionTest.serializers and
				// is forced here on every sequential decode.
				hazardFrames = composite.decodeSerializableElement(descriptor, 10, lazySerializers[10]!!.value as KSerializer<List<HazardFramesDuration>>, null) as List<HazardFramesDuration>?
	            bitMask0 = bitMask0 or 0x00000400
			} 
			else {
	            var done = true
	            var index = 0
	            // Elements may arrive in any order and any of them may be missing; -1 ends the
	            // loop, and an index outside 0..10 throws UnknownFieldException.
	            while (done) {
	                index = composite.decodeElementIndex(descriptor)
	                when (index) {
	                    -1 -> { 
	                        done = false
	                    }
	                    0 -> {             
	                    	id = composite.decodeStringElement(descriptor, 0)
	    bitMask0 = bitMask0 or 0x00000001
	}
	1 -> {             
	                    	// The value read so far is passed as the previous value, for formats
	                    	// that update an existing value when an element repeats.
	                    	classes = composite.decodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value as KSerializer<Map<String, String>>, classes) as Map<String, String>?
	    bitMask0 = bitMask0 or 0x00000002
	}
	2 -> {             
	                    	title = composite.decodeStringElement(descriptor, 2)
	    bitMask0 = bitMask0 or 0x00000004
	}
	3 -> {             
	                    	description = composite.decodeStringElement(descriptor, 3)
	    bitMask0 = bitMask0 or 0x00000008
	}
	4 -> {             
	                    	thumbnail = composite.decodeSerializableElement(descriptor, 4, MediaDetailSerializer, thumbnail) as MediaDetail?
	    bitMask0 = bitMask0 or 0x00000010
	}
	5 -> {             
	                    	video = composite.decodeSerializableElement(descriptor, 5, MediaDetailSerializer, video) as MediaDetail?
	    bitMask0 = bitMask0 or 0x00000020
	}
	6 -> {             
	                    	videoTotalFrames = composite.decodeLongElement(descriptor, 6)
	    bitMask0 = bitMask0 or 0x00000040
	}
	7 -> {             
	                    	frameRate = composite.decodeLongElement(descriptor, 7)
	    bitMask0 = bitMask0 or 0x00000080
	}
	8 -> {             
	                    	explanationVideo = composite.decodeSerializableElement(descriptor, 8, MediaDetailSerializer, explanationVideo) as MediaDetail?
	    bitMask0 = bitMask0 or 0x00000100
	}
	9 -> {             
	                    	explanationVideoTotalFrames = composite.decodeLongElement(descriptor, 9)
	    bitMask0 = bitMask0 or 0x00000200
	}
	10 -> {             
	                    	hazardFrames = composite.decodeSerializableElement(descriptor, 10, lazySerializers[10]!!.value as KSerializer<List<HazardFramesDuration>>, hazardFrames) as List<HazardFramesDuration>?
	    bitMask0 = bitMask0 or 0x00000400
	}            
					else -> throw kotlinx.serialization.UnknownFieldException(index) 
				}
			}
		} 
		composite.endStructure(descriptor) 
		// For example, input holding only id and frameRate gives mask 0x081, and the other nine
		// locals stay at null or 0L.
		return HazardPerceptionTest(bitMask0, id, classes, title, description, thumbnail, video, videoTotalFrames, frameRate, explanationVideo, explanationVideoTotalFrames, hazardFrames)
	}
	
	override fun serialize(encoder: Encoder, value: HazardPerceptionTest) { 
		val descriptor = descriptor 
		val composite = encoder.beginStructure(descriptor) 
		
		// Each element is written when the format asks for defaults or the value differs from the
		// default named in its check, which for id is the empty string.
		if (composite.shouldEncodeElementDefault(descriptor,0) || value.id != "") 
            composite.encodeStringElement(descriptor, 0, value.id)
		// The lazy serializer is read only inside this branch, so an empty classes map under a
		// format that skips defaults never forces it.
		if (composite.shouldEncodeElementDefault(descriptor,1) || value.classes != mapOf<String, String>()) { 
			val lazySerializers = HazardPerceptionTest.serializers
		            composite.encodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value as KSerializer<Map<String, String>>, value.classes)
		}
		if (composite.shouldEncodeElementDefault(descriptor,2) || value.title != "") 
            composite.encodeStringElement(descriptor, 2, value.title)
		if (composite.shouldEncodeElementDefault(descriptor,3) || value.description != "") 
            composite.encodeStringElement(descriptor, 3, value.description)
		// The check compares by equality with a new MediaDetail(), so a thumbnail equal to one
		// built with no arguments is left out unless defaults are requested.
		if (composite.shouldEncodeElementDefault(descriptor,4) || value.thumbnail != MediaDetail()) 
            composite.encodeSerializableElement(descriptor, 4, MediaDetailSerializer, value.thumbnail)
		if (composite.shouldEncodeElementDefault(descriptor,5) || value.video != MediaDetail()) 
            composite.encodeSerializableElement(descriptor, 5, MediaDetailSerializer, value.video)
		if (composite.shouldEncodeElementDefault(descriptor,6) || value.videoTotalFrames != 0L) 
            composite.encodeLongElement(descriptor, 6, value.videoTotalFrames)
		// frameRate is compared with 25 rather than 0, so without a default request a value of 25
		// is left out while 0 is written.
		if (composite.shouldEncodeElementDefault(descriptor,7) || value.frameRate != 25L) 
            composite.encodeLongElement(descriptor, 7, value.frameRate)
		if (composite.shouldEncodeElementDefault(descriptor,8) || value.explanationVideo != MediaDetail()) 
            composite.encodeSerializableElement(descriptor, 8, MediaDetailSerializer, value.explanationVideo)
		if (composite.shouldEncodeElementDefault(descriptor,9) || value.explanationVideoTotalFrames != 0L) 
            composite.encodeLongElement(descriptor, 9, value.explanationVideoTotalFrames)
		// Unless defaults are requested, hazardFrames is written only when the list is not empty,
		// and an empty list never reaches the lazy serializer.
		if (composite.shouldEncodeElementDefault(descriptor,10) || value.hazardFrames != listOf<app.content.HazardFramesDuration>()) { 
			val lazySerializers = HazardPerceptionTest.serializers
		            composite.encodeSerializableElement(descriptor, 10, lazySerializers[10]!!.value as KSerializer<List<HazardFramesDuration>>, value.hazardFrames)
		}
		composite.endStructure(descriptor) 
	}

}
