package app.config3

import app.logging.Logger
import com.google.firebase.firestore.DocumentSnapshot

/**
 * Maps a config entry document to its fields, keyed by field name; a document with no data gives
 * null and is left out by the caller. The variant is kept as the callers pass it.
 */
class ConfigEntryMapper(private val logger: Logger, private val variant: Int) : (DocumentSnapshot) -> Map<String, Any?>? {
    override fun invoke(document: DocumentSnapshot): Map<String, Any?>? = document.data
}
