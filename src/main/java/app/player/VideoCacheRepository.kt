/*
 * Loads a media cache once on the IO dispatcher and shares the result as a state flow. The state
 * starts as Loading and settles to Ready or Failed. Callers suspend in getCache until loading
 * ends.
 */
package app.player

import androidx.media3.datasource.cache.SimpleCache
import javax.inject.Provider
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.*
import kotlin.time.Duration.Companion.milliseconds

@OptIn(FlowPreview::class)
class VideoCacheRepository(
    private val simpleCacheProvider: Provider<SimpleCache>,
    scope: CoroutineScope,
    private val logger: Logger
) {

    /**
     * Eager sharing starts the load when the repository is constructed. A null cache throws, and
     * catch turns that error into Failed.
     */
    private val cacheState: StateFlow<PlayerState> = flow<PlayerState> {
        Logger.info()
        val provider = simpleCacheProvider
        val cache = provider.get()
        if (cache != null) {
            emit(Ready(cache))
        } else {
            logger.warn()
            throw IllegalStateException("Simple cache was null after calling get")
        }
    }
        .flowOn(Dispatchers.IO)
        .timeout(5000.milliseconds)
        .catch { error -> emit(Failed(error)) }
        .stateIn(scope, SharingStarted.Eagerly, Loading)

    /**
     * Suspends until the state leaves Loading, then returns the cache from Ready. It returns null
     * for Failed.
     */
    suspend fun getCache(): SimpleCache? =
        (cacheState.first { it !is Loading } as? Ready)?.cache
}
