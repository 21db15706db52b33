/*
 * Serializable pair of a filters list and an optional Recommended, encoded by
 * ResultQuizConfigSerializer. The companion keeps child serializers, built lazily, by field index.
 * The constructor that takes a mask lets that serializer restore defaults for fields absent from
 * the input.
 */
package app.progress2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ResultQuizConfigSerializer::class)
data class ResultQuizConfig constructor(
	val filters: List<String> = emptyList(),
	val recommended: Recommended? = null
) {

	companion object {

		internal val serializers: Array<Lazy<KSerializer<List<String>>>?> = arrayOfNulls(2)

		init {
			serializers.apply {
				set(0, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) })
			}
		}
	}

	// Used by the serializer: fields whose bit is missing from seen0 keep their defaults.
	internal constructor(seen0: Int, filters: List<String>, recommended: Recommended?) : this(
		if ((seen0 and 0x00000001) == 0) emptyList() else filters,
		if ((seen0 and 0x00000002) == 0) null else recommended
	)
}
