package app.quiz

import app.billing3.DataSource
import app.billing3.NetworkActions
import app.content.Image
import app.content.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

// The config and content flows the quiz destinations read, typed as they read them.

/** The chosen class id. */
@Suppress("UNCHECKED_CAST")
fun DataSource.observeText(): Flow<String?> = dataFlow() as Flow<String?>

/** The chosen class's config, a Result; Loading until it is read. */
@Suppress("UNCHECKED_CAST")
fun DataSource.observeState(): StateFlow<Any?> = cacheState() as StateFlow<Any?>

/** The images of the content by name, once they are loaded. */
@Suppress("UNCHECKED_CAST")
fun NetworkActions.observeItems(): Flow<Map<String, Image>> = (getImagesFlow() as Flow<Map<String, Image>?>).filterNotNull()

/** The videos of the content by name, once they are loaded. */
@Suppress("UNCHECKED_CAST")
fun NetworkActions.observeVideos(): Flow<Map<String, Video>> = (getVideos() as Flow<Map<String, Video>?>).filterNotNull()
