/*
 * Custom kotlinx.serialization serializer for OnlineStoreItem covering four string fields and two
 * Double prices at indices 0 to 5. Each field is written only when it differs from its default
 * (empty string or 0.0) or when the format asks for defaults. Decoding starts from those same
 * defaults, so absent fields round-trip to the default. Index positions in the descriptor,
 * serialize and deserialize must stay aligned.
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
object OnlineStoreItemSerializer : KSerializer<OnlineStoreItem> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.config.OnlineStoreItem") {
    element<String>("name", isOptional = true)
    element<String>("url", isOptional = true)
    element<String>("iapUrl", isOptional = true)
    element<String>("imageUrl", isOptional = true)
    // The two price elements are declared as Double, so they must be written and read with the
    // Double element calls below, not the string ones.
    element<Double>("price", isOptional = true)
    element<Double>("salePrice", isOptional = true)
  }

  override fun serialize(encoder: Encoder, value: OnlineStoreItem) {
    encoder.encodeStructure(descriptor) {
      if(shouldEncodeElementDefault(descriptor, 0) || (value.name != "")) encodeStringElement(descriptor, 0, value.name)
      if(shouldEncodeElementDefault(descriptor, 1) || (value.url != "")) encodeStringElement(descriptor, 1, value.url)
      if(shouldEncodeElementDefault(descriptor, 2) || (value.iapUrl != "")) encodeStringElement(descriptor, 2, value.iapUrl)
      if(shouldEncodeElementDefault(descriptor, 3) || (value.imageUrl != "")) encodeStringElement(descriptor, 3, value.imageUrl)
      // compareTo gives a total order, so -0.0 compares below 0.0 and is written, and NaN compares
      // above it and is written too; a plain == would treat -0.0 as equal to 0.0 and drop its
      // sign.
      if(shouldEncodeElementDefault(descriptor, 4) || (value.price.compareTo(0.0) != 0)) encodeDoubleElement(descriptor, 4, value.price)
      if(shouldEncodeElementDefault(descriptor, 5) || (value.salePrice.compareTo(0.0) != 0)) encodeDoubleElement(descriptor, 5, value.salePrice)
    }
  }

  /**
   * Example: input holding only name "Cap" and price 9.5 decodes with url, iapUrl and imageUrl
   * empty and salePrice 0.0.
   */
  override fun deserialize(decoder: Decoder): OnlineStoreItem = 
    decoder.decodeStructure(descriptor) {
      var name = ""
      var url = ""
      var iapUrl = ""
      var imageUrl = ""
      var price = 0.0
      var salePrice = 0.0

      if (decodeSequentially()) {
        // Sequential formats deliver every element in declaration order
        name = decodeStringElement(descriptor, 0)
        url = decodeStringElement(descriptor, 1)
        iapUrl = decodeStringElement(descriptor, 2)
        imageUrl = decodeStringElement(descriptor, 3)
        price = decodeDoubleElement(descriptor, 4)
        salePrice = decodeDoubleElement(descriptor, 5)
      } else {
        while(true) {
          // Elements are taken in whatever order the format reports them; an index beyond 5 throws
          // SerializationException with the index as its message.
          when (val index = decodeElementIndex(descriptor)) {
            DECODE_DONE -> break
            0 -> name = decodeStringElement(descriptor, 0)
            1 -> url = decodeStringElement(descriptor, 1)
            2 -> iapUrl = decodeStringElement(descriptor, 2)
            3 -> imageUrl = decodeStringElement(descriptor, 3)
            4 -> price = decodeDoubleElement(descriptor, 4)
            5 -> salePrice = decodeDoubleElement(descriptor, 5)
            else -> throw SerializationException("$index")
          }
        }
      }

      // Positional arguments must follow the OnlineStoreItem constructor order; swapping price and
      // salePrice here would compile silently.
      OnlineStoreItem(name, url, iapUrl, imageUrl, price, salePrice)
    }
}
