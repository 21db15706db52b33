package app.image

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.DefaultRequestOptions
import okhttp3.Call
import okhttp3.OkHttpClient

/** The image loader the app builds: coil's [ImageLoader]. */
typealias ImageLoaderImpl = ImageLoader

/** Settings and default caches for an image loader. */
class ImageLoaderBuilder(context: Context) {
    val context: Context = context.applicationContext
    val defaults = DefaultRequestOptions()
    val options = ImageLoader.Builder(this.context)

    fun createMemoryCache(): MemoryCache = MemoryCache.Builder(context).build()

    fun createDiskCache(): DiskCache = DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build()

    companion object {
        fun defaultCallFactory(): Call.Factory = OkHttpClient()
    }
}

/** Coil's component registry; the lists (interceptors, mappers, keyers, fetchers, decoders) are not used. */
fun ImageLoaderComponents(vararg lists: List<Nothing>): ComponentRegistry = ComponentRegistry()

/** Builds the loader from its parts (coil's default request options); the caches and call factory stay lazy. */
fun ImageLoaderImpl(
    context: Context,
    defaults: DefaultRequestOptions,
    memoryCache: Lazy<MemoryCache?>,
    diskCache: Lazy<DiskCache?>,
    callFactory: Lazy<Call.Factory>,
    components: ComponentRegistry,
    options: ImageLoader.Builder,
): ImageLoader = options
    .memoryCache { memoryCache.value }
    .diskCache { diskCache.value }
    .callFactory { callFactory.value }
    .components(components)
    .build()
