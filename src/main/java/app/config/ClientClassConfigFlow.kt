/*
 * Turns each Preferences snapshot from the source into one ClientClassConfig for the given class
 * id. It emits a config on every snapshot, with the three known keys read out with defaults and
 * every stored value kept by key name.
 */
package app.config

import androidx.datastore.preferences.core.Preferences
import app.config3.PreferenceKeys
import app.config3.PreferenceStore
import app.config4.ClientClassConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Instant

/**
 * A class's store read as its ClientClassConfig (kind 1): values never written count as none, an
 * unset premium expiration as DISTANT_PAST.
 */
class ClientClassConfigFlow(
    private val source: Flow<Preferences>,
    private val store: PreferenceStore,
    private val classId: String,
    private val kind: Int,
) : Flow<ClientClassConfig> {

    /**
     * Each call runs its own collection of source, so every collector gets its own upstream
     * snapshots.
     */
    override suspend fun collect(collector: FlowCollector<ClientClassConfig>) {
        // Values also holds the three typed keys under their names. A premium expiration stored as
        // 0 becomes the epoch, not DISTANT_PAST.
        source.collect { preferences ->
            collector.emit(
                ClientClassConfig(
                    classId = classId,
                    totalQuizComplete = preferences[PreferenceKeys.totalQuizComplete] ?: 0,
                    onBoardingComplete = preferences[PreferenceKeys.onBoardingComplete] ?: false,
                    premiumExpirationDate = preferences[PreferenceKeys.premiumExpirationDate]
                        ?.let { Instant.fromEpochMilliseconds(it) } ?: Instant.DISTANT_PAST,
                    data = emptyMap(),
                    values = preferences.asMap().mapKeys { it.key.name },
                )
            )
        }
    }
}
