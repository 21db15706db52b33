/*
 * Holds quiz settings: collection name, description, filter, topic and category lists, min, max
 * and maxFree limits, and an 80.0 pass percentage, all with defaults. Its companion supplies the
 * list serializers that FeatureQuizConfigSerializer reads.
 */
package app.config4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable(with = FeatureQuizConfigSerializer::class)
data class FeatureQuizConfig(
  val questionsCollection: String = "",
  val filters: List<String> = emptyList(),
  val description: String = "",
  val optionalFilters: List<String> = emptyList(),
  val selectableTopics: List<String> = emptyList(),
  val selectableCategories: List<String> =
      emptyList(),
  val min: Int = 0,
  val max: Int = 0,
  val maxFree: Int = 0,
  val passPercentage: Double = 80.0,
) : Config {
  /**
   * Only slots 1, 3, 4 and 5 are filled, and the serializer reads them with !!. PUBLICATION mode
   * may build a serializer twice under contention but publishes only one.
   */
  companion object {
    // Serializers of the list-typed properties, indexed by element position
    val lazySerializers: Array<Lazy<KSerializer<out Any>>?> = arrayOf(
      null,

      lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        serializer<List<String>>()
      },

      null,

      lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        serializer<List<String>>()
      },

      lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        serializer<List<String>>()
      },

      lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        serializer<List<String>>()
      },

      null,

      null,

      null,

      null,
    )
  }
}
