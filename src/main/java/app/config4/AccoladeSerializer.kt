/*
 * Hand-written kotlinx.serialization serializer for Accolade that writes and reads its five string
 * fields as one structure. The descriptor fixes each field's index, and serialize and deserialize
 * must use the same indices 0 to 4 in the same order. Serialize skips any field still at its
 * empty-string default unless the format asks for defaults. Deserialize starts every field at that
 * empty default, so a skipped field comes back unchanged and a round trip yields an equal
 * Accolade.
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
object AccoladeSerializer : KSerializer<Accolade> {
  /**
   * Marking every element optional lets formats accept input where any field is absent; the order
   * of elements here defines the indices used below.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.config.Accolade") {
    element<String>("imageUrl", isOptional = true)
    element<String>("emoji", isOptional = true)
    element<String>("title", isOptional = true)
    element<String>("body", isOptional = true)
    element<String>("style", isOptional = true)
  }

  override fun serialize(encoder: Encoder, value: Accolade) {
    encoder.encodeStructure(descriptor) {
      // Example: with a format that does not encode defaults, title "" is left out entirely while
      // title "Gold" is written under index 2.
      if(shouldEncodeElementDefault(descriptor, 0) || (value.imageUrl != "")) encodeStringElement(descriptor, 0, value.imageUrl)
      if(shouldEncodeElementDefault(descriptor, 1) || (value.emoji != "")) encodeStringElement(descriptor, 1, value.emoji)
      if(shouldEncodeElementDefault(descriptor, 2) || (value.title != "")) encodeStringElement(descriptor, 2, value.title)
      if(shouldEncodeElementDefault(descriptor, 3) || (value.body != "")) encodeStringElement(descriptor, 3, value.body)
      if(shouldEncodeElementDefault(descriptor, 4) || (value.style != "")) encodeStringElement(descriptor, 4, value.style)
    }
  }

  override fun deserialize(decoder: Decoder): Accolade = 
    decoder.decodeStructure(descriptor) {
      var imageUrl = ""
      var emoji = ""
      var title = ""
      var body = ""
      var style = ""

      if (decodeSequentially()) {
        // Sequential formats deliver every element in declaration order
        imageUrl = decodeStringElement(descriptor, 0)
        emoji = decodeStringElement(descriptor, 1)
        title = decodeStringElement(descriptor, 2)
        body = decodeStringElement(descriptor, 3)
        style = decodeStringElement(descriptor, 4)
      } else {
        while(true) {
          // Fields may arrive in any order, a repeated index overwrites the earlier value, and an
          // index outside 0 to 4 throws with the index as the message.
          when (val index = decodeElementIndex(descriptor)) {
            DECODE_DONE -> break
            0 -> imageUrl = decodeStringElement(descriptor, 0)
            1 -> emoji = decodeStringElement(descriptor, 1)
            2 -> title = decodeStringElement(descriptor, 2)
            3 -> body = decodeStringElement(descriptor, 3)
            4 -> style = decodeStringElement(descriptor, 4)
            else -> throw SerializationException("$index")
          }
        }
      }

      // Constructor arguments are positional, so their order has to match the Accolade
      // declaration.
      Accolade(imageUrl, emoji, title, body, style)
    }
}
