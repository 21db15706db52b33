// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content

import kotlinx.serialization.builtins.serializer

/**
 * Maps Topic to seven optional elements in the same style as CaseStudyTopicSerializer. Decoding
 * records present elements as bits and lets Topic's secondary constructor supply defaults.
 * Encoding skips values equal to their defaults unless the encoder asks for defaults.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object TopicSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.content.Topic> {
  /**
   * Elements are indexed 0 to 6 in this addElement order; each one is optional, and the indices
   * must agree with the bit values and with Topic.serializers.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("app.content.Topic", this, 7).also {
      it.addElement("id", true)
      it.addElement("classes", true)
      it.addElement("title", true)
      it.addElement("subtitle", true)
      it.addElement("subtopicReferences", true)
      it.addElement("questionsCollection", true)
      it.addElement("revisionQuestionReferences", true)
  }

  /**
   * Same index order as the descriptor; positions 1, 4 and 6 come from Topic.serializers so they
   * share its lazily built instances.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
      return arrayOf<kotlinx.serialization.KSerializer<*>>(
      String.serializer(),
      Topic.serializers[1]!!.value,
      String.serializer(),
      String.serializer(),
      Topic.serializers[4]!!.value,
      String.serializer(),
      Topic.serializers[6]!!.value
  )
  }

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.content.Topic {
    val dec = decoder.beginStructure(descriptor)
    // For example, input carrying only subtitle (index 3) and revisionQuestionReferences (index 6)
    // leaves 8 or 64 = 72 here, so id, classes, title, subtopicReferences and questionsCollection
    // take their defaults.
    var bitField0 = 0
    var localtitle: String? = null
    var localid: String? = null
    var localclasses: Map<String, String>? = null
    var localsubtitle: String? = null
    var localsubtopicReferences: List<String>? = null
    var localquestionsCollection: String? = null
    var localrevisionQuestionReferences: List<String>? = null
    // In sequential mode the decoder supplies all seven elements in index order, so each one is
    // read once and the mask ends at 127.
    if (dec.decodeSequentially()) {
        localid = dec.decodeStringElement(descriptor, 0)
        bitField0 = bitField0 or 1
        localclasses = dec.decodeSerializableElement(descriptor, 1, Topic.serializers[1]!!.value, null) as kotlin.collections.Map<kotlin.String, kotlin.String>?
        bitField0 = bitField0 or 2
        localtitle = dec.decodeStringElement(descriptor, 2)
        bitField0 = bitField0 or 4
        localsubtitle = dec.decodeStringElement(descriptor, 3)
        bitField0 = bitField0 or 8
        localsubtopicReferences = dec.decodeSerializableElement(descriptor, 4, Topic.serializers[4]!!.value, null) as kotlin.collections.List<kotlin.String>?
        bitField0 = bitField0 or 16
        localquestionsCollection = dec.decodeStringElement(descriptor, 5)
        bitField0 = bitField0 or 32
        localrevisionQuestionReferences = dec.decodeSerializableElement(descriptor, 6, Topic.serializers[6]!!.value, null) as kotlin.collections.List<kotlin.String>?
        bitField0 = bitField0 or 64
    } else {
        // Reads whatever elements the input holds, in any order, until DECODE_DONE. An
        // unrecognized index throws UnknownFieldException.
        var done = false
        while (!done) {
            when (val i = dec.decodeElementIndex(descriptor)) {
            kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> done = true
            0 -> {
                // A repeated id, title, subtitle or questionsCollection element replaces the
                // earlier value.
                localid = dec.decodeStringElement(descriptor, 0)
                bitField0 = bitField0 or 1
            }
            1 -> {
                localclasses = dec.decodeSerializableElement(descriptor, 1, Topic.serializers[1]!!.value, localclasses) as kotlin.collections.Map<kotlin.String, kotlin.String>?
                bitField0 = bitField0 or 2
            }
            2 -> {
                localtitle = dec.decodeStringElement(descriptor, 2)
                bitField0 = bitField0 or 4
            }
            3 -> {
                localsubtitle = dec.decodeStringElement(descriptor, 3)
                bitField0 = bitField0 or 8
            }
            4 -> {
                // The list read earlier, if any, is passed as the previous value for the element
                // serializer to use.
                localsubtopicReferences = dec.decodeSerializableElement(descriptor, 4, Topic.serializers[4]!!.value, localsubtopicReferences) as kotlin.collections.List<kotlin.String>?
                bitField0 = bitField0 or 16
            }
            5 -> {
                localquestionsCollection = dec.decodeStringElement(descriptor, 5)
                bitField0 = bitField0 or 32
            }
            6 -> {
                localrevisionQuestionReferences = dec.decodeSerializableElement(descriptor, 6, Topic.serializers[6]!!.value, localrevisionQuestionReferences) as kotlin.collections.List<kotlin.String>?
                bitField0 = bitField0 or 64
            }
            else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
    }
    // Closes the structure only once every element has been consumed and before the Topic is
    // built.
    dec.endStructure(descriptor)
    // Elements whose bit is clear are still null here and are replaced with defaults by the
    // secondary constructor; a set bit requires a non-null local because of its !! check.
    return Topic(
      bitField0,
      localid,
      localclasses,
      localtitle,
      localsubtitle,
      localsubtopicReferences,
      localquestionsCollection,
      localrevisionQuestionReferences,
    )
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: app.content.Topic) {
    // dec here is the composite encoder; writes must happen between this call and endStructure.
    val dec = encoder.beginStructure(descriptor)
    val tmp0_self = value
    with (dec) {
     app.content.Topic.Companion
     // Written only if the encoder asks for defaults or id is not ""; an omitted element decodes
     // back to "" through its clear bit.
     if (shouldEncodeElementDefault(descriptor, 0) || tmp0_self.id != ("")) {
     encodeStringElement(descriptor, 0, tmp0_self.id)}
      val tmp1_self = tmp0_self.classes
      @Suppress("UNCHECKED_CAST")
      val tmp2_serial = app.content.Topic.serializers[1]!!.value as kotlinx.serialization.KSerializer<Any?>
     if (shouldEncodeElementDefault(descriptor, 1) || tmp1_self != (kotlin.collections.emptyMap<String, String>())) {
     encodeSerializableElement(descriptor, 1, tmp2_serial, tmp1_self)}

     if (shouldEncodeElementDefault(descriptor, 2) || tmp0_self.title != ("")) {
     encodeStringElement(descriptor, 2, tmp0_self.title)}

     if (shouldEncodeElementDefault(descriptor, 3) || tmp0_self.subtitle != ("")) {
     encodeStringElement(descriptor, 3, tmp0_self.subtitle)}

      val tmp3_self = tmp0_self.subtopicReferences
      @Suppress("UNCHECKED_CAST")
      val tmp4_serial = app.content.Topic.serializers[4]!!.value as kotlinx.serialization.KSerializer<Any?>
     // An empty subtopicReferences list equals listOf<String>(), so it is omitted unless defaults
     // are requested.
     if (shouldEncodeElementDefault(descriptor, 4) || tmp3_self != (kotlin.collections.listOf<String>())) {
     encodeSerializableElement(descriptor, 4, tmp4_serial, tmp3_self)}

     if (shouldEncodeElementDefault(descriptor, 5) || tmp0_self.questionsCollection != ("")) {
     encodeStringElement(descriptor, 5, tmp0_self.questionsCollection)}

      val tmp5_self = tmp0_self.revisionQuestionReferences
      @Suppress("UNCHECKED_CAST")
      val tmp6_serial = app.content.Topic.serializers[6]!!.value as kotlinx.serialization.KSerializer<Any?>
     if (shouldEncodeElementDefault(descriptor, 6) || tmp5_self != (kotlin.collections.listOf<String>())) {
     encodeSerializableElement(descriptor, 6, tmp6_serial, tmp5_self)}
    
    }
    // Ends the structure opened at the top of serialize.
    dec.endStructure(descriptor)
  }
}
