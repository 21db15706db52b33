package app.ui2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens [url] in the app that handles it; nothing happens when none does.
 */
fun AppUtils.openUrl(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
    }
}

/**
 * Opens the app's store page for a review.
 */
fun AppUtils.rateApp(context: Context, marketUri: Uri) = openUrl(context, marketUri.toString())
