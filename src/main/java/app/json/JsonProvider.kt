package app.json

import kotlinx.serialization.json.Json

/**
 * The app's JSON format for remote and stored JSON; keys it does not know are skipped.
 */
object JsonProvider {
    private val json = Json { ignoreUnknownKeys = true }

    fun json(): Json = json
}
