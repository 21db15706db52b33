/*
 * Builds click callbacks for sheet actions: one opens an email draft and logs the click, the other
 * turns a group checkbox press into a new multi-select selection for a callback. Each captures its
 * inputs at construction, so a new instance is needed when they change.
 */
package app.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.state.ToggleableState
import app.analytics.AnalyticsTracker
import com.zalvovik.testapp.ui.common.MultiSelectSelection
import timber.log.Timber

/**
 * Opens the mail app with the given recipient and subject and reports the action to the tracker.
 */
class SheetAction(
    private val tracker: AnalyticsTracker?,
    private val source: String,
    private val email: String,
    private val subject: String,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // ACTION_SENDTO with a mailto: URI limits the handlers to apps that accept email.
        intent.data = Uri.parse("mailto:")
        // A failed start, such as no app being able to handle the intent, is logged instead of
        // thrown; the click is still tracked afterwards, and a null tracker skips tracking.
        runCatching { context.startActivity(intent) }
            .exceptionOrNull()?.let { Timber.e(it) }
        tracker?.logQuizFeedbackClick(source, "Email")
    }
}

/**
 * Toggles a group of keys in a multi-select selection, depending on the group's current checkbox state.
 */
class SelectionToggleAction(
    private val toggleState: ToggleableState,
    private val selection: MultiSelectSelection,
    private val allKeys: Set<String>,
    private val groupKeys: Set<String>,
    private val onSelectionChange: (MultiSelectSelection) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val newSelection = when (toggleState) {
            ToggleableState.On -> when (selection) {
                MultiSelectSelection.All -> MultiSelectSelection.Some(allKeys - groupKeys)
                is MultiSelectSelection.Some -> MultiSelectSelection.Some(selection.keys - groupKeys)
            }
            // Adds the group, with an All selection counted as empty here. Example: allKeys
            // {a,b,c}, group {b,c}, selection Some({a}) gives {a,b,c}, which equals allKeys and so
            // becomes All.
            ToggleableState.Off, ToggleableState.Indeterminate -> {
                val current = (selection as? MultiSelectSelection.Some)?.keys ?: emptySet()
                val updated = current + groupKeys
                if (updated != allKeys) {
                    MultiSelectSelection.Some(updated)
                } else {
                    MultiSelectSelection.All
                }
            }
        }
        onSelectionChange(newSelection)
    }
}
