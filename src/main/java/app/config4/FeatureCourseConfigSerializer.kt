// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config4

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

/**
 * Serializes FeatureCourseConfig through the element API. serialize skips properties equal to
 * their defaults, and deserialize starts from those same defaults and overwrites whatever the
 * input supplies.
 */
@OptIn(InternalSerializationApi::class)
object FeatureCourseConfigSerializer : GeneratedSerializer<FeatureCourseConfig> {
  /**
   * Element order fixes the indices 0 and 1 used below. The count argument 2 must equal the number
   * of addElement calls, and isOptional lets an input leave either element out.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.zaldenix.knowfastapp.core.models.config.FeatureCourseConfig", this, 2,
    ).apply {
    addElement("questionsCollection", isOptional =
        true)
    addElement("passPercentage", isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(String.serializer(), Double.serializer())

  override fun serialize(encoder: Encoder, `value`: FeatureCourseConfig) {
    encoder.encodeStructure(descriptor) {
      if (shouldEncodeElementDefault(descriptor, 0) || value.questionsCollection !=
          "") {
        encodeStringElement(descriptor, 0, value.questionsCollection)
      }
      // Each property is written only when the format asks for defaults or the value differs from
      // its default. With Json's default settings, a passPercentage of 100.0 is omitted and comes
      // back from the 100.0 initial value in deserialize, while 75.0 is written.
      if (shouldEncodeElementDefault(descriptor, 1) || value.passPercentage !=
          100.0) {
        encodeDoubleElement(descriptor, 1, value.passPercentage)
      }
    }
  }

  override fun deserialize(decoder: Decoder): FeatureCourseConfig = decoder.decodeStructure(descriptor) {
    var questionsCollection: String = ""
    var passPercentage: Double = 100.0

    // This branch is taken only when the decoder promises every element in descriptor order, so
    // both are read without an index lookup.
    if (decodeSequentially()) {
      questionsCollection = decodeStringElement(descriptor, 0)
      passPercentage = decodeDoubleElement(descriptor, 1)
    } else {
      while (true) {
        when (val index = decodeElementIndex(descriptor)) {
          0-> questionsCollection = decodeStringElement(descriptor, 0)
          1-> passPercentage = decodeDoubleElement(descriptor, 1)
          // Any index other than 0, 1 or DECODE_DONE ends decoding with UnknownFieldException.
          CompositeDecoder.DECODE_DONE->break
          else->
          throw UnknownFieldException(index)
        }
      }
    }

    FeatureCourseConfig(
      questionsCollection =
          questionsCollection,
      passPercentage =
          passPercentage,
    )
  }
}
