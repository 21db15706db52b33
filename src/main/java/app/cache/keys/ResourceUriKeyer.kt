/*
 * Builds cache keys for Uri data; only android.resource URIs get the current night-mode bits
 * appended after a dash.
 */
package app.cache.keys

import android.content.res.Configuration
import android.net.Uri
import request.RequestContext

class ResourceUriKeyer : CacheKeyer {
    override fun keyFor(data: Any, requestContext: RequestContext): String {
        val uri = data as Uri
        if (uri.scheme != "android.resource") return uri.toString()
        val cfg = requestContext.context.resources.configuration
        // Masking keeps only the night bits, so light and dark variants get separate keys.
        return "${uri}-${cfg.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
    }
}
