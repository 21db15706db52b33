/*
 * Encodes and decodes OnBoardingPage's six properties through the kotlinx.serialization element
 * API. The descriptor fixes indices 0 to 5. serialize writes each property only when it differs
 * from the serializer's default or the format asks for defaults, and deserialize seeds locals with
 * those same defaults before overwriting them with what the input holds. The content list uses the
 * serializer stored at OnBoardingPage.lazySerializers[3], which childSerializers, serialize and
 * both decode paths read, so that slot must be non-null.
 */
package app.config4

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object OnBoardingPageSerializer : GeneratedSerializer<OnBoardingPage> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.zaldenix.knowfastapp.core.models.config.OnBoardingPage", this, 6
    ).apply {
    addElement("id", isOptional = true)
    addElement("title", isOptional = true)
    addElement("imgUrl", isOptional = true)
    addElement("content",
        isOptional = true)
    addElement("locale", isOptional = true)
    addElement("translated", isOptional = true)
  }

  /**
   * Order must follow the descriptor. Element 3 is the list serializer and the rest are
   * primitives.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    String.serializer(),
    OnBoardingPage.lazySerializers[3]!!.value,
    String.serializer(),
    Boolean.serializer(),
  )

  override fun serialize(encoder: Encoder, `value`: OnBoardingPage) {
    encoder.encodeStructure(descriptor) {
      if (shouldEncodeElementDefault(descriptor, 0) || value.id !=
          "") {
        encodeStringElement(descriptor, 0, value.id)
      }
      if (shouldEncodeElementDefault(descriptor, 1) || value.title !=
          "") {
        encodeStringElement(descriptor, 1, value.title)
      }
      if (shouldEncodeElementDefault(descriptor, 2) || value.imgUrl !=
          "") {
        encodeStringElement(descriptor, 2, value.imgUrl)
      }
      // An empty content list is omitted, while a list such as ["Welcome"] is written through the
      // shared list serializer.
      if (shouldEncodeElementDefault(descriptor, 3) || value.content !=
          emptyList<String>()) {
        encodeSerializableElement(descriptor, 3, OnBoardingPage.lazySerializers[3]!!.value as KSerializer<List<String>>, value.content)
      }
      if (shouldEncodeElementDefault(descriptor, 4) || value.locale !=
          "") {
        encodeStringElement(descriptor, 4, value.locale)
      }
      // translated defaults to false, so only true is written unless defaults are requested.
      if (shouldEncodeElementDefault(descriptor, 5) || value.translated !=
          false) {
        encodeBooleanElement(descriptor, 5, value.translated)
      }
    }
  }

  override fun deserialize(decoder: Decoder): OnBoardingPage = decoder.decodeStructure(descriptor) {
    var id: String = ""
    var title: String = ""
    var imgUrl: String = ""
    // These initial values are also the defaults for elements missing from the input. They must
    // equal the literals that serialize compares with, or an omitted value would come back
    // different.
    var content: List<String> = emptyList()
    var locale: String = ""
    var translated: Boolean = false

    // This branch is taken when the decoder promises all six elements in order, so none is
    // skipped.
    if (decodeSequentially()) {
      id = decodeStringElement(descriptor, 0)
      title = decodeStringElement(descriptor, 1)
      imgUrl = decodeStringElement(descriptor, 2)
      content =
          decodeSerializableElement(descriptor, 3,
          OnBoardingPage.lazySerializers[3]!!.value as DeserializationStrategy<List<String>>)
      locale = decodeStringElement(descriptor, 4)
      translated = decodeBooleanElement(descriptor, 5)
    } else {
      while (true) {
        when (val index = decodeElementIndex(descriptor)) {
          0-> id = decodeStringElement(descriptor, 0)
          1-> title = decodeStringElement(descriptor, 1)
          2-> imgUrl = decodeStringElement(descriptor, 2)
          // The content decoded so far is passed along so that a decoder which merges repeated
          // list elements can extend it.
          3-> content =
              decodeSerializableElement(descriptor, 3,
              OnBoardingPage.lazySerializers[3]!!.value as DeserializationStrategy<List<String>>,
              content)
          4-> locale = decodeStringElement(descriptor, 4)
          5-> translated = decodeBooleanElement(descriptor, 5)
          // Any index outside 0 to 5 aborts with UnknownFieldException.
          CompositeDecoder.DECODE_DONE->break
          else->
          throw UnknownFieldException(index)
        }
      }
    }

    OnBoardingPage(
      id = id,
      title = title,
      imgUrl = imgUrl,
      content = content,
      locale = locale,
      translated = translated,
    )
  }
}
