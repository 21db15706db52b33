/*
 * Holds one topic as a record whose every property has a default, and ties it to TopicSerializer.
 * Decoding fills nullable locals and a presence bit mask, then passes both to the secondary
 * constructor, which puts defaults in place of anything absent. The companion's serializers array
 * gives the map serializer and the two list serializers under the same element indices that
 * TopicSerializer uses for reading and writing.
 */
package app.content

import app.util2.Decodable
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * TopicSerializer addresses these seven properties by position, so reordering them means changing
 * its indices, its bit values and the serializers array together.
 */
@kotlinx.serialization.Serializable(with = TopicSerializer::class)
data class Topic (
  override var id: String = "",
  val classes: kotlin.collections.Map<kotlin.String, kotlin.String> = emptyMap(),
  val title: kotlin.String = "",
  val subtitle: kotlin.String = "",
  val subtopicReferences: kotlin.collections.List<kotlin.String> = emptyList(),
  val questionsCollection: kotlin.String = "",
  val revisionQuestionReferences: kotlin.collections.List<kotlin.String> = emptyList(),
) : Decodable() {

        /**
         * Used by [TopicSerializer]: each bit of [seen0] marks an element that was decoded,
         * the other elements take their defaults.
         */
        constructor(
          seen0: Int,
          id: String?,
          classes: kotlin.collections.Map<kotlin.String, kotlin.String>?,
          title: String?,
          subtitle: String?,
          subtopicReferences: kotlin.collections.List<kotlin.String>?,
          questionsCollection: String?,
          revisionQuestionReferences: kotlin.collections.List<kotlin.String>?,
        ) : this(
          if ((seen0 and 1) == 0) "" else id!!,
          if ((seen0 and 2) == 0) emptyMap() else classes!!,
          if ((seen0 and 4) == 0) "" else title!!,
          if ((seen0 and 8) == 0) "" else subtitle!!,
          if ((seen0 and 16) == 0) emptyList() else subtopicReferences!!,
          if ((seen0 and 32) == 0) "" else questionsCollection!!,
          if ((seen0 and 64) == 0) emptyList() else revisionQuestionReferences!!,
        )

        /**
         * Only indices 1, 4 and 6 hold entries, and TopicSerializer dereferences exactly those
         * with !!. The lazy PUBLICATION initializers may run more than once under contention, but
         * all readers receive one stored serializer.
         */
        companion object {
            /**
             * Used to serialize/deserialize [classes], [subtopicReferences] and [revisionQuestionReferences], by element index
             */
            @JvmField
            val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
              null,
              lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
              null,
              null,
              lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
              null,
              lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            )

        }
}
