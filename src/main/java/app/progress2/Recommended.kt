package app.progress2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = RecommendedSerializer::class)
data class Recommended constructor(
	val type: String = "",
	val dailyStatIds: List<String> = emptyList()
) {

	companion object {

		/**
		 * Only slot 1 is filled; slot 0 stays null because the type field uses the built-in string
		 * serializer.
		 */
		internal val serializers: Array<Lazy<KSerializer<List<String>>>?> = arrayOfNulls(2)

		init {
			serializers.apply {
				set(1, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) })
			}
		}
	}

	// Used by the serializer: fields whose bit is missing from seen0 keep their defaults.
	internal constructor(seen0: Int, type: String, dailyStatIds: List<String>) : this(
		if ((seen0 and 0x00000001) == 0) "" else type,
		if ((seen0 and 0x00000002) == 0) emptyList() else dailyStatIds
	)

	/**
	 * Creates a recommendation with type fixed to "RaldaRel".
	 */
	constructor(dailyStatIds: List<String>) : this("RaldaRel", dailyStatIds)

}
