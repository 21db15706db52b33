// Built on kotlinx.serialization internals, the way plugin-generated serializers are
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content

import kotlinx.serialization.builtins.serializer

/**
 * Serializes CaseStudyTopic in the shape of a plugin-generated serializer. It has one descriptor
 * with eight optional elements and child serializers listed under the same indices. Its decoder
 * tracks which elements are present in a bit mask, and its encoder leaves out values equal to
 * their defaults unless the format asks for defaults.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
object CaseStudyTopicSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.content.CaseStudyTopic> {
  /**
   * An element's index is the order of its addElement call, and it must match the bit positions,
   * the childSerializers entries and CaseStudyTopic.serializers. The true flag marks each element
   * optional, so input may leave any of them out.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("app.content.CaseStudyTopic", this, 8).also {
      it.addElement("id", true)
      it.addElement("classes", true)
      it.addElement("title", true)
      it.addElement("video", true)
      it.addElement("thumbnail", true)
      it.addElement("videoLength", true)
      it.addElement("questionsCollection", true)
      it.addElement("questionReferences", true)
  }

  /**
   * Returned in element-index order; the map and list entries reuse the shared lazily built
   * instances.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
      return arrayOf<kotlinx.serialization.KSerializer<*>>(
      String.serializer(),
      CaseStudyTopic.serializers[1]!!.value,
      String.serializer(),
      MediaDetailSerializer,
      MediaDetailSerializer,
      Long.serializer(),
      String.serializer(),
      CaseStudyTopic.serializers[7]!!.value
  )
  }

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.content.CaseStudyTopic {
    val dec = decoder.beginStructure(descriptor)
    // Bit n is set when element n is read. For example, input holding only title (index 2) and
    // videoLength (index 5) gives 4 or 32 = 36, and the secondary constructor then uses defaults
    // for the other six.
    var bitField0 = 0
    var localclasses: Map<String, String>? = null
    var localvideo: MediaDetail? = null
    var localquestionReferences: List<String>? = null
    // A Long local cannot start as null, so it starts at the 0L default; the mask, not this value,
    // records whether it was read.
    var localvideoLength: Long = 0L
    var localtitle: String? = null
    var localquestionsCollection: String? = null
    var localthumbnail: MediaDetail? = null
    var localid: String? = null
    // When the decoder reports sequential decoding, all eight elements are read in index order
    // without asking for indices, so the mask ends at 255.
    if (dec.decodeSequentially()) {
        localid = dec.decodeStringElement(descriptor, 0)
        bitField0 = bitField0 or 1
        // Null is passed as the previous value because nothing has been read for this element yet.
        localclasses = dec.decodeSerializableElement(descriptor, 1, CaseStudyTopic.serializers[1]!!.value, null) as kotlin.collections.Map<kotlin.String, kotlin.String>?
        bitField0 = bitField0 or 2
        localtitle = dec.decodeStringElement(descriptor, 2)
        bitField0 = bitField0 or 4
        localvideo = dec.decodeSerializableElement(descriptor, 3, MediaDetailSerializer, null) as app.content.MediaDetail?
        bitField0 = bitField0 or 8
        localthumbnail = dec.decodeSerializableElement(descriptor, 4, MediaDetailSerializer, null) as app.content.MediaDetail?
        bitField0 = bitField0 or 16
        localvideoLength = dec.decodeLongElement(descriptor, 5)
        bitField0 = bitField0 or 32
        localquestionsCollection = dec.decodeStringElement(descriptor, 6)
        bitField0 = bitField0 or 64
        localquestionReferences = dec.decodeSerializableElement(descriptor, 7, CaseStudyTopic.serializers[7]!!.value, null) as kotlin.collections.List<kotlin.String>?
        bitField0 = bitField0 or 128
    } else {
        var done = false
        // Elements may arrive in any order and any of them may be missing. The loop runs until the
        // decoder returns DECODE_DONE, and an index outside 0 to 7 reaches the else branch, which
        // throws UnknownFieldException.
        while (!done) {
            when (val i = dec.decodeElementIndex(descriptor)) {
            kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> done = true
            0 -> {
                // A repeated string element overwrites the one read before it.
                localid = dec.decodeStringElement(descriptor, 0)
                bitField0 = bitField0 or 1
            }
            1 -> {
                // If this element appears again, the value already read is handed in as the
                // previous value for the element serializer to use.
                localclasses = dec.decodeSerializableElement(descriptor, 1, CaseStudyTopic.serializers[1]!!.value, localclasses) as kotlin.collections.Map<kotlin.String, kotlin.String>?
                bitField0 = bitField0 or 2
            }
            2 -> {
                localtitle = dec.decodeStringElement(descriptor, 2)
                bitField0 = bitField0 or 4
            }
            3 -> {
                localvideo = dec.decodeSerializableElement(descriptor, 3, MediaDetailSerializer, localvideo) as app.content.MediaDetail?
                bitField0 = bitField0 or 8
            }
            4 -> {
                localthumbnail = dec.decodeSerializableElement(descriptor, 4, MediaDetailSerializer, localthumbnail) as app.content.MediaDetail?
                bitField0 = bitField0 or 16
            }
            5 -> {
                localvideoLength = dec.decodeLongElement(descriptor, 5)
                bitField0 = bitField0 or 32
            }
            6 -> {
                localquestionsCollection = dec.decodeStringElement(descriptor, 6)
                bitField0 = bitField0 or 64
            }
            7 -> {
                localquestionReferences = dec.decodeSerializableElement(descriptor, 7, CaseStudyTopic.serializers[7]!!.value, localquestionReferences) as kotlin.collections.List<kotlin.String>?
                bitField0 = bitField0 or 128
            }
            else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
    }
    // Must come after the last element read and before construction, closing the structure that
    // was begun at the top.
    dec.endStructure(descriptor)
    // The mask goes first so the secondary constructor can replace absent, still-null locals with
    // defaults; a set bit paired with a null local would fail its !! check.
    return CaseStudyTopic(
      bitField0,
      localid,
      localclasses,
      localtitle,
      localvideo,
      localthumbnail,
      localvideoLength,
      localquestionsCollection,
      localquestionReferences,
    )
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: app.content.CaseStudyTopic) {
    // Despite its name, dec is the composite encoder for this structure; every element write below
    // goes through it inside the with block.
    val dec = encoder.beginStructure(descriptor)
    val tmp0_self = value
    with (dec) {
     CaseStudyTopic.Companion
     // An element is written when the format asks for defaults or the value differs from its
     // default. Otherwise an empty id is left out, and decoding restores "" because its bit stays
     // clear.
     if (shouldEncodeElementDefault(descriptor, 0) || tmp0_self.id != ("")) {
     encodeStringElement(descriptor, 0, tmp0_self.id)}
      val tmp1_self = tmp0_self.classes
      @Suppress("UNCHECKED_CAST")
      val tmp2_serial = CaseStudyTopic.serializers[1]!!.value as kotlinx.serialization.KSerializer<Any?>
     if (shouldEncodeElementDefault(descriptor, 1) || tmp1_self != (kotlin.collections.emptyMap<String, String>())) {
     encodeSerializableElement(descriptor, 1, tmp2_serial, tmp1_self)}

     if (shouldEncodeElementDefault(descriptor, 2) || tmp0_self.title != ("")) {
     encodeStringElement(descriptor, 2, tmp0_self.title)}

      val tmp3_self = tmp0_self.video
     // The value is compared with a newly built MediaDetail() using !=, so whether it is left out
     // depends on how MediaDetail defines equality.
     if (shouldEncodeElementDefault(descriptor, 3) || tmp3_self != (MediaDetail())) {
     encodeSerializableElement(descriptor, 3, MediaDetailSerializer, tmp3_self)}

      val tmp4_self = tmp0_self.thumbnail
     if (shouldEncodeElementDefault(descriptor, 4) || tmp4_self != (MediaDetail())) {
     encodeSerializableElement(descriptor, 4, MediaDetailSerializer, tmp4_self)}

     if (shouldEncodeElementDefault(descriptor, 5) || tmp0_self.videoLength != (0L)) {
     encodeLongElement(descriptor, 5, tmp0_self.videoLength)}

     if (shouldEncodeElementDefault(descriptor, 6) || tmp0_self.questionsCollection != ("")) {
     encodeStringElement(descriptor, 6, tmp0_self.questionsCollection)}

      val tmp5_self = tmp0_self.questionReferences
      @Suppress("UNCHECKED_CAST")
      val tmp6_serial = CaseStudyTopic.serializers[7]!!.value as kotlinx.serialization.KSerializer<Any?>
     // listOf<String>() equals any empty list, so an empty questionReferences is left out like the
     // other defaults.
     if (shouldEncodeElementDefault(descriptor, 7) || tmp5_self != (kotlin.collections.listOf<String>())) {
     encodeSerializableElement(descriptor, 7, tmp6_serial, tmp5_self)}
    
    }
    // Closes the structure after the last optional element, matching the beginStructure call at
    // the top.
    dec.endStructure(descriptor)
  }
}
