/*
 * A use case whose operation is fixed at construction by kind: it writes a string to one of two
 * text preferences, stores a key/value pair, or records a map of instants, all through the shared
 * PreferenceStore and its app config store.
 */
package app.config

import app.usecase.UseCase
import app.logging.Logger
import app.config3.PreferenceKeys
import app.config3.PreferenceStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.datetime.Instant

class EntryProcessor(
    scope: CoroutineDispatcher,
    logger: Logger,
    private val context: PreferenceStore,
    private val kind: Int
) : UseCase<Any, Any?>(scope, logger) {

    /**
     * The params type must match the kind, so a string for kind 1 fails with ClassCastException.
     */
    override suspend fun execute(params: Any): Any? = when (kind) {
        0 -> context.writePreference(context.storesManager.appConfigStore, PreferenceKeys.primaryText, params as String)
        1 -> processEntries(params as Map<String, Instant>)
        2 -> {
            val pair = params as Pair<*, *>
            val key = pair.first as String
            context.putValue(context.storesManager.appConfigStore, key, pair.second, false)
        }
        else -> context.writePreference(context.storesManager.appConfigStore, PreferenceKeys.secondaryText, params as String)
    }

    suspend fun processEntries(entries: Map<String, Instant>): Map<String, Instant> {
        for ((key, value) in entries) {
            // Entries with an empty key are skipped, but the returned map is the input map,
            // including the skipped ones.
            if (key.isNotEmpty()) {
                context.putEntry(key, value)
            }
        }
        return entries
    }
}
