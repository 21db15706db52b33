/*
 * The argument's type depends on kind: a nullable ImportantMessage for 0, a Boolean for 1 and a
 * String for any other kind, and a mismatch throws a cast exception. Preferences are looked up by
 * key on each call, and any missing one is skipped. Every branch returns Unit.
 */
package app.settings

import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import app.config4.ImportantMessage
import app.home.DismissClickListener
import app.login.UserInfoBinding
import app.ui.dispatch.DispatchingLambda
import app.util2.ConstantsHolder
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.settings.SettingsFragment
import ui.clicks.ClickHandler
import widgets.InfoDialog

// Callbacks of the settings screen, chosen by kind: important message, full version state, phone dialog.
class SettingsPreferenceHandler(
    val fragment: SettingsFragment,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The message is logged before the null check, so a null message is logged as the
                // text null.
                val message = p1 as ImportantMessage?
                ConstantsHolder.defaultInstance.log(message.toString())
            val messageCategory = fragment.findPreference<PreferenceCategory>("message_category")
            val alertMessage = fragment.findPreference<Preference>("alert_message")
            // A null message or an empty title hides the whole category. Otherwise the category is
            // shown and the alert row takes the message title.
            if (message != null && message.title.isNotEmpty()) {
                if (messageCategory != null) {
                    messageCategory.isVisible = true
                }
                if (alertMessage != null) {
                    alertMessage.title = message.title
                }
            } else {
                if (messageCategory != null) {
                    messageCategory.isVisible = false
                }
            }
            }
            1 -> {
                // This is a non-null cast, so a null argument throws here.
                val isFullVersion = p1 as Boolean
                val getFullVersion = fragment.findPreference<Preference>("get_full_version")
                if (getFullVersion != null) {
                    // True hides the get_full_version entry, and false shows it.
                    getFullVersion.isVisible = !isFullVersion
                }
            }
            else -> {
                // A null or non-String argument throws before any dialog is built.
                val phone = p1 as String
                val context = fragment.requireActivity()
                val title = fragment.getString(R.string.settings_registerTestPhoneTitle)
                val message = fragment.getString(R.string.settings_freeVersionMessage)
                val onDismiss = DispatchingLambda(19, fragment, phone)
                val root = UserInfoBinding.inflate(context.layoutInflater, null, false)
                val dialog = InfoDialog(context)
                root.title = title
                root.description = message
                val button = root.confirmButton
                // With no phone number the confirm button is hidden, which leaves only the second
                // button.
                if (phone.isEmpty()) {
                    button.visibility = View.GONE
                } else {
                    button.setIconResource(R.drawable.ic_baseline_check)
                    button.text = phone
                    button.setOnClickListener(ClickHandler(3, onDismiss, dialog))
                }
                val buttonView = root.button
                buttonView.setOnClickListener(DismissClickListener(dialog, 1))
                val dialogRoot = root.root
                // The content is set only after both buttons are wired, and then the dialog is
                // shown.
                dialog.setContentView(dialogRoot)
                dialog.show()
            }
        }
        return Unit
    }
}
