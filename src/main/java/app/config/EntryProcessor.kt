package app.config

import app.billing.PlayerBridge
import app.logging.Logger
import app.preferences.PreferenceKeys
import app.config3.PreferenceStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.datetime.Instant

internal class EntryProcessor(
    scope: CoroutineDispatcher,
    logger: Logger,
    private val context: PreferenceStore,
    private val kind: Int
) : PlayerBridge<Any, Any?>(scope, logger) {

    /**
     * Kind picks the write: 0 and else store primary or secondary text, 1 stores entries, 2 stores
     * one common parameter without removal.
     */
    override suspend fun runBlock(params: Any): Any? = when (kind) {
        0 -> context.put(context.parameterStores.commonParameters, PreferenceKeys.primaryText, params as String)
        1 -> processEntries(params as Map<String, Instant>)
        2 -> {
            val pair = params as Pair<*, *>
            val key = pair.first as String
            context.putParameter(context.parameterStores.commonParameters, key, pair.second, false)
        }
        else -> context.put(context.parameterStores.commonParameters, PreferenceKeys.secondaryText, params as String)
    }

    suspend fun processEntries(entries: Map<String, Instant>): Map<String, Instant> {
        // Entries with an empty key are skipped but still appear in the returned map, which is the
        // input unchanged.
        for ((key, value) in entries) {
            if (key.isNotEmpty()) {
                context.putEntry(key, value)
            }
        }
        return entries
    }
}
