package app.util

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.Instant
import java.util.Date

/**
 * Decodes the fields of a Firestore document into a serializable model. Fields the model does not
 * name are skipped; timestamps read as ISO-8601 strings, references as their paths. A null map (a
 * document that does not exist) throws.
 */
object MapDecoder {
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    fun <T> decode(strategy: DeserializationStrategy<T>, map: Map<String, Any?>?): T =
        json.decodeFromJsonElement(strategy, toJson(map ?: throw IllegalArgumentException("No document data")))

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJson(v) })
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        is Array<*> -> JsonArray(value.map { toJson(it) })
        is Boolean -> JsonPrimitive(value)
        // Whole decimals read as whole numbers too, so an integer field accepts 3.0.
        is Double, is Float -> (value as Number).toDouble().let { if (it % 1.0 == 0.0 && Math.abs(it) < 9.0E15) JsonPrimitive(it.toLong()) else JsonPrimitive(it) }
        is Number -> JsonPrimitive(value)
        is Timestamp -> JsonPrimitive(Instant.ofEpochSecond(value.seconds, value.nanoseconds.toLong()).toString())
        is Date -> JsonPrimitive(value.toInstant().toString())
        is DocumentReference -> JsonPrimitive(value.path)
        else -> JsonPrimitive(value.toString())
    }
}
