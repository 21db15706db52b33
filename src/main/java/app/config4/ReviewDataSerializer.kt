// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config4

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializer for ReviewData combining two scalar fields with two nullable StoreReviews objects,
 * whose contents are delegated to StoreReviewsSerializer in both directions.
 */
@OptIn(ExperimentalSerializationApi::class)
object ReviewDataSerializer : KSerializer<ReviewData> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zaldenix.knowfastapp.core.models.config.ReviewData") {
    element<Boolean>("enable", isOptional = true)
    element<String>("link", isOptional = true)
    // Wrapping the nested descriptor with nullable lets these elements carry an explicit null as
    // well as a StoreReviews value.
    element("appleAppStoreReviews", StoreReviewsSerializer.descriptor.nullable, isOptional = true)
    element("googlePlayStoreReviews", StoreReviewsSerializer.descriptor.nullable, isOptional = true)
  }

  override fun serialize(encoder: Encoder, value: ReviewData) {
    encoder.encodeStructure(descriptor) {
      // enable is written only when it is true, since false is its default, unless the format asks
      // for defaults.
      if(shouldEncodeElementDefault(descriptor, 0) || value.enable) encodeBooleanElement(descriptor, 0, value.enable)
      if(shouldEncodeElementDefault(descriptor, 1) || (value.link != "")) encodeStringElement(descriptor, 1, value.link)
      // A null store is omitted when defaults are not requested; when they are, an explicit null
      // is written, and it decodes back to null.
      if(shouldEncodeElementDefault(descriptor, 2) || (value.appleAppStoreReviews != null)) encodeNullableSerializableElement(descriptor, 2, StoreReviewsSerializer, value.appleAppStoreReviews)
      if(shouldEncodeElementDefault(descriptor, 3) || (value.googlePlayStoreReviews != null)) encodeNullableSerializableElement(descriptor, 3, StoreReviewsSerializer, value.googlePlayStoreReviews)
    }
  }

  override fun deserialize(decoder: Decoder): ReviewData = 
    decoder.decodeStructure(descriptor) {
      var enable = false
      var link = ""
      var appleAppStoreReviews: StoreReviews? = null
      var googlePlayStoreReviews: StoreReviews? = null

      if (decodeSequentially()) {
        // Sequential formats deliver every element in declaration order
        enable = decodeBooleanElement(descriptor, 0)
        link = decodeStringElement(descriptor, 1)
        // Sequential decoding passes null as the previous value because each element is read
        // exactly once.
        appleAppStoreReviews = decodeNullableSerializableElement(descriptor, 2, StoreReviewsSerializer, null)
        googlePlayStoreReviews = decodeNullableSerializableElement(descriptor, 3, StoreReviewsSerializer, null)
      } else {
        while(true) {
          when (val index = decodeElementIndex(descriptor)) {
            DECODE_DONE -> break
            0 -> enable = decodeBooleanElement(descriptor, 0)
            1 -> link = decodeStringElement(descriptor, 1)
            // Passing the current value means a repeated element is offered what was decoded
            // before; an element that never appears stays null.
            2 -> appleAppStoreReviews = decodeNullableSerializableElement(descriptor, 2, StoreReviewsSerializer, appleAppStoreReviews)
            3 -> googlePlayStoreReviews = decodeNullableSerializableElement(descriptor, 3, StoreReviewsSerializer, googlePlayStoreReviews)
            else -> throw UnknownFieldException(index)
          }
        }
      }

      // Only the four serialized fields are set here; the lazy summaries and version in ReviewData
      // are computed on access and never written by this serializer.
      ReviewData(enable, link, appleAppStoreReviews, googlePlayStoreReviews)
    }
}
