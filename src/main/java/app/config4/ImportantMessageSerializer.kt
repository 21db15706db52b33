// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.config4

import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.datetime.Instant
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Properties equal to their defaults are skipped unless the format asks for defaults. deserialize
 * restores them from matching initial values, so an empty string or a null date round-trips
 * unchanged.
 */
@OptIn(InternalSerializationApi::class)
object ImportantMessageSerializer : GeneratedSerializer<ImportantMessage> {
  /**
   * Four elements, all optional, are indexed 0 to 3 in the order added. That order must match
   * childSerializers and the when branches below.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.zaldenix.knowfastapp.core.models.config.ImportantMessage", this, 4
    ).apply {
    addElement("body", isOptional = true)
    addElement("expirationDate", isOptional =
        true)
    addElement("moreInfoLink", isOptional = true)
    addElement("title", isOptional = true)
  }

  /**
   * InstantIso8601Serializer is wrapped as nullable because expirationDate may be null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    InstantIso8601Serializer.nullable,
    String.serializer(),
    String.serializer(),
  )

  override fun serialize(encoder: Encoder, `value`: ImportantMessage) {
    encoder.encodeStructure(descriptor) {
      if (shouldEncodeElementDefault(descriptor, 0) || value.body !=
          "") {
        encodeStringElement(descriptor, 0, value.body)
      }
      // A null expirationDate is the default and is left out. A set instant is written as an
      // ISO-8601 string by InstantIso8601Serializer.
      if (shouldEncodeElementDefault(descriptor, 1) || value.expirationDate !=
          null) {
        // encodeNullableSerializableElement writes null itself, so the non-null InstantIso8601Serializer
        // is enough here.
        encodeNullableSerializableElement(descriptor, 1,
            InstantIso8601Serializer, value.expirationDate)
      }
      // moreInfoLink and title follow the same rule as body: an empty string is omitted and a
      // non-empty one is written.
      if (shouldEncodeElementDefault(descriptor, 2) || value.moreInfoLink !=
          "") {
        encodeStringElement(descriptor, 2, value.moreInfoLink)
      }
      if (shouldEncodeElementDefault(descriptor, 3) || value.title !=
          "") {
        encodeStringElement(descriptor, 3, value.title)
      }
    }
  }

  override fun deserialize(decoder: Decoder): ImportantMessage = decoder.decodeStructure(descriptor) {
    var body: String = ""
    // The result stays null when the input has no expirationDate or gives it as null.
    var expirationDate: Instant? = null
    var moreInfoLink: String = ""
    var title: String = ""

    // The sequential path runs only when the decoder promises all four elements in order,
    // including element 1, which may still be null.
    if (decodeSequentially()) {
      body = decodeStringElement(descriptor, 0)
      expirationDate = decodeNullableSerializableElement(descriptor, 1,
          InstantIso8601Serializer)
      moreInfoLink = decodeStringElement(descriptor, 2)
      title = decodeStringElement(descriptor, 3)
    } else {
      while (true) {
        when (val index = decodeElementIndex(descriptor)) {
          0-> body = decodeStringElement(descriptor, 0)
          // Text that is not a valid ISO-8601 instant makes InstantIso8601Serializer throw, which
          // aborts the whole decode.
          1-> expirationDate = decodeNullableSerializableElement(descriptor, 1,
              InstantIso8601Serializer, expirationDate)
          2-> moreInfoLink = decodeStringElement(descriptor, 2)
          3-> title = decodeStringElement(descriptor, 3)
          // Any index outside 0 to 3 throws UnknownFieldException instead of being skipped.
          CompositeDecoder.DECODE_DONE->break
          else->
          throw UnknownFieldException(index)
        }
      }
    }

    ImportantMessage(
      body =
          body,
      expirationDate =
          expirationDate,
      moreInfoLink =
          moreInfoLink,
      title =
          title,
    )
  }
}
