package links

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.UriHandler

/** Opens a link in whatever app handles it. */
object LinkOpener {
    /** A link no app can open, or a malformed one, is ignored. */
    @JvmStatic
    fun open(context: Context, url: String) {
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    /** The same through a Compose UriHandler; a link it can't open is ignored. */
    fun open(uriHandler: UriHandler, url: String) {
        runCatching { uriHandler.openUri(url) }
    }
}
