package app.settings

import android.os.Bundle
import app.analytics.AnalyticsEvent
import app.config4.ReviewData
import app.result.Loading
import app.result.Result
import app.result.dataOrNull
import com.zalvovik.testapp.ui.other.WebViewDialog
import com.zalvovik.testapp.ui.settings.SettingsFragment
import kotlinx.coroutines.flow.first

// Opens the reviews link from the settings view model in a web view dialog and logs the visit.
suspend fun webViewLinkCoroutine(fragment: SettingsFragment) {
    // Only the first loaded value of the reviews flow is used; later emissions are ignored.
    val response = fragment.settingsViewModel.updateFlow().first { it !is Loading }
    if (response != null) {
        val reviewLink = (response as Result<*>).dataOrNull() as ReviewData?
        val link = reviewLink?.link
        // Nothing opens and nothing is logged when the response, its unwrapped data or the link is
        // null.
        if (link != null) {
            val activity = fragment.requireActivity()
            val dialog = WebViewDialog()
            val arguments = Bundle()
            arguments.putString("web_view_url", link)
            dialog.arguments = arguments
            dialog.show(activity.supportFragmentManager, "web_view_dialog")
            // The event is logged after the dialog is shown, with the route marked as settings.
            fragment.analyticsService.logEvent(
                AnalyticsEvent.ReviewsOpen,
                "navigation_route" to "settings",
            )
        }
    }
}
