// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

/**
 * Serializer for FeatureQuizConfig's ten properties. serialize drops any property equal to its
 * default unless the format asks for defaults, and deserialize starts every property at that
 * default, so an omitted element round-trips to the same value. The default literals here, in
 * deserialize and in FeatureQuizConfig must stay in step.
 */
@OptIn(InternalSerializationApi::class)
object FeatureQuizConfigSerializer : GeneratedSerializer<FeatureQuizConfig> {
  /**
   * The count 10 must equal the number of addElement calls. Their order sets the indices 0 to 9
   * that serialize, deserialize, childSerializers and FeatureQuizConfig.lazySerializers all rely
   * on.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.zaldenix.knowfastapp.core.models.config.FeatureQuizConfig", this, 10,
    ).apply {
    addElement("questionsCollection", isOptional =
        true)
    addElement("filters",
        isOptional = true)
    addElement("description", isOptional = true)
    addElement("optionalFilters",
        isOptional = true)
    addElement("selectableTopics",
        isOptional = true)
    addElement("selectableCategories",
        isOptional = true)
    addElement("min", isOptional = true)
    addElement("max", isOptional = true)
    addElement("maxFree", isOptional = true)
    addElement("passPercentage", isOptional = true)
  }

  /**
   * Returns one serializer per element in descriptor order. List slots come from the shared lazy
   * array, so reading .value here builds those serializers on first call, and the !! fails only if
   * slot 1, 3, 4 or 5 is null.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val lazySerializers = FeatureQuizConfig.lazySerializers
    return arrayOf(
      String.serializer(),
      lazySerializers[1]!!.value,
      String.serializer(),
      lazySerializers[3]!!.value,
      lazySerializers[4]!!.value,
      lazySerializers[5]!!.value,
      Int.serializer(),
      Int.serializer(),
      Int.serializer(),
      Double.serializer(),
    )
  }

  override fun serialize(encoder: Encoder, `value`: FeatureQuizConfig) {
    encoder.encodeStructure(descriptor) {
      if (shouldEncodeElementDefault(descriptor, 0) || value.questionsCollection !=
          "") {
        encodeStringElement(descriptor, 0, value.questionsCollection)
      }
      // Lists are compared structurally, so any empty list counts as the default and is skipped. A
      // list such as ["a"] is written through the list serializer.
      if (shouldEncodeElementDefault(descriptor, 1) || value.filters !=
          emptyList<String>()) {
        // The cast narrows the array's KSerializer<out Any> to the list type that
        // encodeSerializableElement needs. Slot 1 is built by serializer<List<String>>(), so the
        // types agree.
        encodeSerializableElement(descriptor, 1,
            FeatureQuizConfig.lazySerializers[1]!!.value as KSerializer<List<String>>, value.filters)
      }
      if (shouldEncodeElementDefault(descriptor, 2) || value.description !=
          "") {
        encodeStringElement(descriptor, 2, value.description)
      }
      if (shouldEncodeElementDefault(descriptor, 3) || value.optionalFilters !=
          emptyList<String>()) {
        encodeSerializableElement(descriptor, 3,
            FeatureQuizConfig.lazySerializers[3]!!.value as KSerializer<List<String>>, value.optionalFilters)
      }
      if (shouldEncodeElementDefault(descriptor, 4) || value.selectableTopics !=
          emptyList<String>()) {
        encodeSerializableElement(descriptor, 4,
            FeatureQuizConfig.lazySerializers[4]!!.value as KSerializer<List<String>>, value.selectableTopics)
      }
      if (shouldEncodeElementDefault(descriptor, 5) || value.selectableCategories !=
          emptyList<String>()) {
        encodeSerializableElement(descriptor, 5,
            FeatureQuizConfig.lazySerializers[5]!!.value as KSerializer<List<String>>, value.selectableCategories)
      }
      // Zero is the default for min, max and maxFree, so a limit of 0 is left out while 5 is
      // written.
      if (shouldEncodeElementDefault(descriptor, 6) || value.min !=
          0) {
        encodeIntElement(descriptor, 6, value.min)
      }
      if (shouldEncodeElementDefault(descriptor, 7) || value.max !=
          0) {
        encodeIntElement(descriptor, 7, value.max)
      }
      if (shouldEncodeElementDefault(descriptor, 8) || value.maxFree !=
          0) {
        encodeIntElement(descriptor, 8, value.maxFree)
      }
      // The default here is 80.0, unlike 100.0 in FeatureCourseConfigSerializer, so 80.0 is
      // omitted and 79.5 is written.
      if (shouldEncodeElementDefault(descriptor, 9) || value.passPercentage !=
          80.0) {
        encodeDoubleElement(descriptor, 9, value.passPercentage)
      }
    }
  }

  override fun deserialize(decoder: Decoder): FeatureQuizConfig = decoder.decodeStructure(descriptor) {
    // Each local starts at the same default that serialize compares against, so elements absent
    // from the input leave these values in place.
    var questionsCollection: String = ""
    var filters: List<String> = emptyList()
    var description: String = ""
    var optionalFilters: List<String> = emptyList()
    var selectableTopics: List<String> = emptyList()
    var selectableCategories: List<String> =
        emptyList()
    var min: Int = 0
    var max: Int = 0
    var maxFree: Int = 0
    var passPercentage: Double = 80.0

    // This branch is taken only when the decoder states that every element arrives in descriptor
    // order, so all ten are read in a fixed sequence with no index lookup.
    if (decodeSequentially()) {
      questionsCollection = decodeStringElement(descriptor, 0)
      filters =
          decodeSerializableElement(descriptor, 1,
          FeatureQuizConfig.lazySerializers[1]!!.value as DeserializationStrategy<List<String>>)
      description = decodeStringElement(descriptor, 2)
      optionalFilters =
          decodeSerializableElement(descriptor, 3,
          FeatureQuizConfig.lazySerializers[3]!!.value as DeserializationStrategy<List<String>>)
      selectableTopics =
          decodeSerializableElement(descriptor, 4,
          FeatureQuizConfig.lazySerializers[4]!!.value as DeserializationStrategy<List<String>>)
      selectableCategories =
          decodeSerializableElement(descriptor, 5,
          FeatureQuizConfig.lazySerializers[5]!!.value as DeserializationStrategy<List<String>>)
      min = decodeIntElement(descriptor, 6)
      max = decodeIntElement(descriptor, 7)
      maxFree = decodeIntElement(descriptor, 8)
      passPercentage = decodeDoubleElement(descriptor, 9)
    } else {
      // Otherwise the decoder names each element by index, in any order, until DECODE_DONE. A
      // repeated primitive element overwrites the earlier value.
      while (true) {
        when (val index = decodeElementIndex(descriptor)) {
          0-> questionsCollection = decodeStringElement(descriptor, 0)
          // Passing the list decoded so far lets a decoder that supports merging combine repeated
          // list elements. The sequential branch has no earlier value to pass.
          1-> filters =
              decodeSerializableElement(descriptor, 1,
              FeatureQuizConfig.lazySerializers[1]!!.value as DeserializationStrategy<List<String>>,
              filters)
          2-> description = decodeStringElement(descriptor, 2)
          3-> optionalFilters =
              decodeSerializableElement(descriptor, 3,
              FeatureQuizConfig.lazySerializers[3]!!.value as DeserializationStrategy<List<String>>,
              optionalFilters)
          4-> selectableTopics =
              decodeSerializableElement(descriptor, 4,
              FeatureQuizConfig.lazySerializers[4]!!.value as DeserializationStrategy<List<String>>,
              selectableTopics)
          5-> selectableCategories =
              decodeSerializableElement(descriptor, 5,
              FeatureQuizConfig.lazySerializers[5]!!.value as DeserializationStrategy<List<String>>,
              selectableCategories)
          6-> min = decodeIntElement(descriptor, 6)
          7-> max = decodeIntElement(descriptor, 7)
          8-> maxFree = decodeIntElement(descriptor, 8)
          9-> passPercentage = decodeDoubleElement(descriptor, 9)
          // Any index other than 0 to 9 or DECODE_DONE throws UnknownFieldException.
          CompositeDecoder.DECODE_DONE->break
          else->
          throw UnknownFieldException(index)
        }
      }
    }

    // Named arguments keep the mapping independent of the constructor's parameter order.
    FeatureQuizConfig(
      questionsCollection =
          questionsCollection,
      filters = filters,
      description =
          description,
      optionalFilters =
          optionalFilters,
      selectableTopics =
          selectableTopics,
      selectableCategories =
          selectableCategories,
      min =
          min,
      max =
          max,
      maxFree =
          maxFree,
      passPercentage =
          passPercentage,
    )
  }
}
