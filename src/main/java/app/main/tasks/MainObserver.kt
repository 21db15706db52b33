/*
 * Handles LiveData values for the main screen, with the behaviour picked by the fixed kind and the
 * owner cast to whatever that kind needs. Kind 0 logs the billing premium flag. Kind 1 puts a
 * DialogFragment's view into its dialog once a non-null lifecycle owner arrives. Any other kind
 * unwraps an error event and passes its content to a MainCallbacks owner.
 */
package app.main.tasks

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zalvovik.testapp.ui.MainActivity
import resource.ErrorResource
import app.logging.Logger

class MainObserver(private val kind: Int, private val owner: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val isPremium = value as Boolean
                // Fails early if the error handler was never injected.
                (owner as MainActivity).logger
                Logger.info("billing isPremium was: $isPremium", "MainActivity: premium observer")
            }
            1 -> {
                if (value as LifecycleOwner? != null) {
                    val df = owner as DialogFragment
                    if (df.showsDialog) {
                        val view = df.requireView()
                        // A view that already has a parent cannot also become the dialog's
                        // content, so this stops with an exception instead.
                        if (view.getParent() != null) {
                            throw IllegalStateException(
                                "DialogFragment can not be attached to a container view"
                            )
                        }
                        val dialog = df.getDialog()
                        // If the fragment has no dialog, the view is left unattached.
                        if (dialog != null) {
                            if (FragmentManager.isLoggingEnabled(3)) {
                                Log.d(
                                    "FragmentManager",
                                    "DialogFragment $this setting the content view on $dialog"
                                )
                            }
                            dialog.setContentView(view)
                        }
                    }
                }
            }
            else -> {
                val event = value as ErrorResource<*>
                val uuid = event.getContentIfNotHandled()
                // Null content skips the call, so the callback runs only when the event hands back
                // content.
                if (uuid != null) {
                    (owner as MainCallbacks).invoke(uuid)
                }
            }
        }
    }
}
