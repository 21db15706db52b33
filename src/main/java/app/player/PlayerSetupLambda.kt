/*
 * Sets up playback of one URL as a suspending block run with a coroutine scope. It fetches the
 * cache from the controller's cache manager and builds an HTTP progressive media source that reads
 * through the cache when one exists. It then creates a player bound to the controller's view and
 * stores the player and URL on the controller. Failures lead to uncached playback or an ERROR
 * status.
 */
package app.player

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory

import app.logging.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import java.util.concurrent.CancellationException

internal class PlayerSetupLambda(
    val owner: VideoPlayerController,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger.debug()
        // Cancellation is rethrown so the coroutine stops. Any other exception continues setup
        // without a cache.
        val cacheController = try {
            owner.mediaCacheManager.getCache()
        } catch (e: CancellationException) {
            Logger.warn()
            throw e
        } catch (e: Exception) {
            Logger.error()
            null
        }

        cacheController?.let {
            Logger.info()
        } ?: Logger.warn()

        // Skips setup if the scope was cancelled while the cache was being fetched.
        if (scope.isActive) {
            Logger.debug()
            // A null reference or an emptied one skips setup without an error status.
            val playerView = owner.playerViewRef?.get()
            if (playerView != null) {
                try {
                    owner.logger.debug()

                    val httpFactory = DefaultHttpDataSource.Factory()
                        .setAllowCrossProtocolRedirects(true)

                    val mediaSourceFactory: DataSource.Factory =
                        if (cacheController != null) {
                            owner.logger.info()
                            // FLAG_IGNORE_CACHE_ON_ERROR makes reads go to the upstream HTTP
                            // source when the cache fails.
                            CacheDataSource.Factory()
                                .setCache(cacheController)
                                .setUpstreamDataSourceFactory(httpFactory)
                                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                        } else {
                            owner.logger.warn()
                            httpFactory
                        }

                    val mediaSource = ProgressiveMediaSource.Factory(mediaSourceFactory, DefaultExtractorsFactory())

                    owner.logger.debug()
                    val player = ExoPlayer.Builder(owner.context)
                        .setMediaSourceFactory(mediaSource)
                        .build()
                    player.addListener(PlayerListener(owner))

                    playerView.player = player

                    owner.videoUrl = url

                    val mediaItem = MediaItem.fromUri(url)
                    player.setMediaItem(mediaItem)
                    player.prepare()

                    // A null playWhenReady parameter defaults to starting playback once ready.
                    player.playWhenReady = owner.parameters.playWhenReady ?: true

                    player.seekTo(owner.parameters.playbackPosition)

                    // Assigned last, so it is set only when every earlier step succeeded.
                    owner.player = player
                } catch (e: Exception) {
                    Logger.error()
                    owner.playbackStatus.tryEmit(PlaybackState.ERROR)
                }
            } else {
                owner.logger.verbose()
            }
        } else {
            Logger.warn()
        }

        // Reached in every path except a rethrown cancellation.
        owner.playbackJob = null
    }
}
