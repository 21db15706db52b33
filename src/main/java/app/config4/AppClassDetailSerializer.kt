/*
 * Custom kotlinx.serialization serializer for AppClassDetail, mapping its four string fields to
 * element indices 0 to 3 fixed by the descriptor. Serialize omits a field whose value is the empty
 * string unless the format requests defaults. Deserialize starts each field at the empty string,
 * so omitted fields decode to the value they had.
 */
package app.config4

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object AppClassDetailSerializer : KSerializer<AppClassDetail> {
  /**
   * The element names are the keys formats read and write, so renaming one changes the key
   * expected in stored or received data.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.config.AppClassDetail") {
    element<String>("id", isOptional = true)
    element<String>("title", isOptional = true)
    element<String>("emoji", isOptional = true)
    element<String>("description", isOptional = true)
  }

  override fun serialize(encoder: Encoder, value: AppClassDetail) {
    encoder.encodeStructure(descriptor) {
      if(shouldEncodeElementDefault(descriptor, 0) || (value.id != "")) encodeStringElement(descriptor, 0, value.id)
      if(shouldEncodeElementDefault(descriptor, 1) || (value.title != "")) encodeStringElement(descriptor, 1, value.title)
      if(shouldEncodeElementDefault(descriptor, 2) || (value.emoji != "")) encodeStringElement(descriptor, 2, value.emoji)
      if(shouldEncodeElementDefault(descriptor, 3) || (value.description != "")) encodeStringElement(descriptor, 3, value.description)
    }
  }

  override fun deserialize(decoder: Decoder): AppClassDetail = 
    decoder.decodeStructure(descriptor) {
      var id = ""
      var title = ""
      var emoji = ""
      var description = ""

      // This branch reads all four elements unconditionally; it relies on sequential formats
      // writing every element, including empty ones.
      if (decodeSequentially()) {
        // Sequential formats deliver every element in declaration order
        id = decodeStringElement(descriptor, 0)
        title = decodeStringElement(descriptor, 1)
        emoji = decodeStringElement(descriptor, 2)
        description = decodeStringElement(descriptor, 3)
      } else {
        // The loop ends only on DECODE_DONE; a field that is not present keeps its empty default,
        // and an unexpected index raises SerializationException.
        while(true) {
          when (val index = decodeElementIndex(descriptor)) {
            DECODE_DONE -> break
            0 -> id = decodeStringElement(descriptor, 0)
            1 -> title = decodeStringElement(descriptor, 1)
            2 -> emoji = decodeStringElement(descriptor, 2)
            3 -> description = decodeStringElement(descriptor, 3)
            else -> throw SerializationException("$index")
          }
        }
      }

      // Arguments are passed by position, so they must follow the AppClassDetail constructor
      // order.
      AppClassDetail(id, title, emoji, description)
    }
}
