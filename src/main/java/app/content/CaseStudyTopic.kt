/*
 * Holds one case-study topic as a record whose every property has a default, and ties it to
 * CaseStudyTopicSerializer. The serializer decodes elements into nullable locals, records which
 * ones arrived in a bit mask, then calls the secondary constructor, which puts defaults in place
 * of absent ones. The companion's serializers array supplies the map and list serializers by
 * element index, for both decoding and encoding.
 */
package app.content

import app.util2.Decodable
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Serialization goes through CaseStudyTopicSerializer rather than a plugin-made serializer, so the
 * order of these properties must stay in step with element indices 0 to 7 there and with the bits
 * tested below.
 */
@kotlinx.serialization.Serializable(with = CaseStudyTopicSerializer::class)
data class CaseStudyTopic (
  override var id: String = "",
  val classes: kotlin.collections.Map<kotlin.String, kotlin.String> = emptyMap(),
  val title: kotlin.String = "",
  val video: MediaDetail = MediaDetail(),
  val thumbnail: MediaDetail = MediaDetail(),
  val videoLength: Long = 0L,
  val questionsCollection: kotlin.String = "",
  val questionReferences: kotlin.collections.List<kotlin.String> = emptyList(),
) : Decodable() {

        /**
         * Used by [CaseStudyTopicSerializer]: each bit of [seen0] marks an element that was decoded,
         * the other elements take their defaults.
         */
        constructor(
          seen0: Int,
          id: String?,
          classes: kotlin.collections.Map<kotlin.String, kotlin.String>?,
          title: String?,
          video: MediaDetail?,
          thumbnail: MediaDetail?,
          videoLength: Long,
          questionsCollection: String?,
          questionReferences: kotlin.collections.List<kotlin.String>?,
        ) : this(
          if ((seen0 and 1) == 0) "" else id!!,
          if ((seen0 and 2) == 0) emptyMap() else classes!!,
          if ((seen0 and 4) == 0) "" else title!!,
          if ((seen0 and 8) == 0) MediaDetail() else video!!,
          if ((seen0 and 16) == 0) MediaDetail() else thumbnail!!,
          if ((seen0 and 32) == 0) 0L else videoLength,
          if ((seen0 and 64) == 0) "" else questionsCollection!!,
          if ((seen0 and 128) == 0) emptyList() else questionReferences!!,
        )

        /**
         * Entries are lazy in PUBLICATION mode: concurrent first access may build a serializer
         * more than once, but every caller then sees one published instance. The serializer
         * dereferences indices 1 and 7 with !!, so those entries must stay non-null.
         */
        companion object {
            /**
             * Used to serialize/deserialize [classes] and [questionReferences], by element index
             */
            @JvmField
            val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
              null,
              lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
              null,
              null,
              null,
              null,
              null,
              lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            )

        }
}
