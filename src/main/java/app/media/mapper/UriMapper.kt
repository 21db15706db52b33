package app.media.mapper

import android.content.res.Resources
import android.net.Uri
import app.media.request.RequestContext
import app.media.util.UriUtils
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

/** Maps request data into the form used for loading; [kind] selects the kind of data handled. */
internal class UriMapper(val kind: Int) {

    fun map(data: Any, options: RequestContext): Any? {
        when (kind) {
            // Byte array to buffer.
            0 -> return ByteBuffer.wrap(data as ByteArray)

            // Absolute file Uri to File.
            1 -> {
                val uri = data as Uri
                // Content Uris are left alone here and map to null.
                if (!UriUtils.isAndroidContentUri(uri)) {
                    val scheme = uri.scheme
                    // Only a null or "file" scheme with an absolute path and at least one segment
                    // maps to a File; "/" alone has no segments and yields null.
                    if ((scheme == null || scheme == "file") &&
                        uri.path.orEmpty().startsWith('/') && uri.pathSegments.firstOrNull() != null
                    ) {
                        // A scheme-less Uri such as "/data/x" is used whole through toString,
                        // since the check above already made its path absolute.
                        if (uri.scheme != "file") {
                            return File(uri.toString())
                        }
                        val path = uri.path
                        if (path != null) {
                            return File(path)
                        }
                    }
                }
                return null
            }

            // HttpUrl to its string form.
            2 -> return (data as HttpUrl).toString()

            // Resource id to `android.resource://[package]/[resource_id]`, if the resource exists.
            3 -> {
                val context = options.context
                val resId = (data as Number).toInt()
                try {
                    // getResourceEntryName throws for an unknown id; both the throw and a null
                    // name give null, so only existing resources become Uris.
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }

            /** Converts `android.resource://[authority]/[type]/[name]` into `android.resource://[authority]/[resource_id]`. */
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    // Only the two-segment type/name form is rewritten; a Uri already holding a
                    // numeric id has one segment and yields null.
                    if (!uri.authority.isNullOrBlank() && uri.pathSegments.size == 2) {
                        // Load the resources associated with authority.
                        val authority = uri.authority.orEmpty()
                        // Throws PackageManager.NameNotFoundException when the authority is not an
                        // installed package.
                        val res = options.context.packageManager.getResourcesForApplication(authority)

                        // Calculate the ID of the resource.
                        val segments = uri.pathSegments
                        val type = segments[0]
                        val id = res.getIdentifier(segments[1], type, authority)
                        // getIdentifier returns 0 when no such resource exists, which is raised as
                        // an IllegalStateException rather than returning null.
                        if (id == 0) error("Invalid android.resource URI: $uri")

                        // Return the Uri with the ID as the last path segment.
                        return Uri.parse("android.resource://$authority/$id")
                    }
                }
                return null
            }

            // String to Uri.
            else -> return Uri.parse(data as String)
        }
    }
}
