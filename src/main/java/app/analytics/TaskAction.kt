/*
 * Runs one of seven click actions on three untyped arguments, chosen by kind, and what each
 * argument holds depends on that kind. The actions are sending a purchase tracking event, copying
 * text to the clipboard, linking or reauthenticating a Firebase user, and passing a looked-up
 * Image to a dispatcher. The last action picks the quiz screen's next step from two sheet states.
 * Callers must pass the types each branch casts to, or a ClassCastException is thrown. Kinds 3 and
 * 4 return the Firebase Task, and every other kind returns Unit.
 */
package app.analytics

import androidx.compose.runtime.MutableState
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import app.auth.AuthAction
import auth2.FirebaseLoginActivity
import app.billing2.InAppProduct
import app.callbacks.ClickHandler
import androidx.compose.ui.platform.ClipboardManager
import app.content.Image
import com.kochava.tracker.events.Event
import app.ui.dispatch.DispatchingLambda
import app.logging.Logger
import androidx.compose.ui.text.AnnotatedString
import app.ui.components.SheetVisibilityHolder
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.OAuthProvider
import com.zaldenix.knowfastapp.androidframework.ui.auth.loginui.GenericAuthFirebaseLoginActivity
import java.math.BigDecimal
import java.util.Currency

class TaskAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : ClickHandler {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0: first is the InAppProduct, second the price as BigDecimal, converted to
                // double, and third a Currency whose ISO code is sent; the event is built and sent
                // in one chain.
                Event.buildWithEventName("Purchase").apply {
                    setName((first as InAppProduct).itemName)
                    setContentId((first as InAppProduct).productId)
                    setPrice(((second as BigDecimal).toDouble()))
                    setCurrency((third as Currency).currencyCode)
                }.send()
            }
            1 -> {
                // Kind 1: first is an optional ClickHandler that supplies the text; a null
                // handler, a null result or an empty string means nothing is copied.
                val clipboard = second as ClipboardManager
                val listener: ClickHandler? = first as ClickHandler?
                if (listener != null) {
                    (listener.invoke() as String?)?.takeIf { it.isNotEmpty() }?.let { text ->
                        runCatching {
                            (clipboard as ClipboardManager).setText(
                                AnnotatedString(listener.invoke() as String)
                            )
                        }.onSuccess {
                            text + " copied successfully"
                            Logger.debug()
                            // A toast confirms the copy only on API 32 and below, so third must be
                            // a Context on those versions.
                            if (Build.VERSION.SDK_INT <= 32) {
                                val context = third as Context
                                Toast.makeText(context, context.getString(2132017211), Toast.LENGTH_SHORT).show()
                            }
                        }.onFailure {
                            // A throwing setText is caught by runCatching and only logged, so a
                            // copy failure never propagates out of invoke.
                            Logger.error()
                        }
                    }
                }
            }
            2 -> {
                // Kind 2: copies second into the clipboard held in first, and only after success
                // stores the text in the MutableState in third, so observers see the new value
                // only when the copy worked.
                val clipboard = first as ClipboardManager
                val text = second as String
                runCatching {
                    (clipboard as ClipboardManager).setText(
                        AnnotatedString(text)
                    )
                }.onSuccess {
                    Logger.debug()
                    (third as MutableState<String>).value = text
                }.onFailure {
                    Logger.error()
                }
            }
            3 -> {
                // Kind 3: reads the requested AuthAction from the activity's intent under
                // "extra_login_ui_auth_action". From API 33 the typed getSerializableExtra
                // overload is used; older versions cast with as?, so a missing extra or one of
                // another type yields null.
                val activity = first as GenericAuthFirebaseLoginActivity
                val intent = activity.intent
                AuthAction::class.java.toString()
                Logger.debug()
                val logAction = (if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra("extra_login_ui_auth_action", AuthAction::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("extra_login_ui_auth_action") as? AuthAction
                }).also {
                    it.toString()
                    Logger.debug()
                }
                // third must be an OAuthProvider and second the current FirebaseUser; the provider
                // sign-in flow is started from the activity and its Task is returned.
                val credential: OAuthProvider = third as OAuthProvider
                val firebaseUser: FirebaseUser = second as FirebaseUser
                // A missing action is handled the same as LINK. Both link the provider through the
                // activity.
                return when (logAction) {
                    null -> {
                        firebaseUser.startActivityForLinkWithProvider(
                            activity,
                            credential
                        )
                    }
                    AuthAction.LINK -> {
                        firebaseUser.startActivityForLinkWithProvider(
                            activity,
                            credential
                        )
                    }
                    // REAUTHENTICATE runs the provider flow to re-verify the same user instead of
                    // attaching the provider to the account.
                    AuthAction.REAUTHENTICATE -> {
                        firebaseUser.startActivityForReauthenticateWithProvider(
                            activity,
                            credential
                        )
                    }
                }
            }
            4 -> {
                // Kind 4 mirrors kind 3 but takes a ready AuthCredential in third, so no
                // activity-based flow is started and the credential is applied to the user
                // directly.
                val intent = (first as FirebaseLoginActivity).intent
                AuthAction::class.java.toString()
                Logger.debug()
                val logAction = (if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra("extra_login_ui_auth_action", AuthAction::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("extra_login_ui_auth_action") as? AuthAction
                }).also {
                    it.toString()
                    Logger.debug()
                }
                val credential: AuthCredential = third as AuthCredential
                val firebaseUser: FirebaseUser = second as FirebaseUser
                // A missing action is handled the same as LINK and links the credential.
                return when (logAction) {
                    null -> {
                        firebaseUser.linkWithCredential(credential)
                    }
                    AuthAction.LINK -> {
                        firebaseUser.linkWithCredential(credential)
                    }
                    // Reauthentication with a credential returns a Task of AuthResult, the same
                    // result type as linkWithCredential.
                    AuthAction.REAUTHENTICATE -> {
                        firebaseUser.reauthenticateAndRetrieveData(credential)
                    }
                }
            }
            // Kind 5: looks up second as a key in the map held by the MutableState in third and
            // passes the found Image to the DispatchingLambda in first; a null lambda or a missing
            // key does nothing.
            5 -> {
                (first as DispatchingLambda?)?.apply {
                    (third as MutableState<Map<String, Image>>).value.get(second as String)
                        ?.let {
                            (first as DispatchingLambda?)?.invoke(
                                it
                            )
                        }
                }
            }
            else -> {
                // Otherwise, first and third are sheet holders checked in order. If first is open,
                // the summary opens; if only third is open, the quiz finishes; if neither is open,
                // the end-test dialog is shown. With both open, only onOpenSummary runs.
                if ((first as SheetVisibilityHolder).isOpen) {
                    (second as QuizScreenState).onOpenSummary.invoke()
                } else {
                    if ((third as SheetVisibilityHolder).isOpen) {
                        (second as QuizScreenState).onFinish.invoke()
                    } else {
                        (second as QuizScreenState).setEndTestDialogVisible(true)
                    }
                }
            }
        }
        // Kinds 0, 1, 2, 5 and the default branch all reach this return.
        return Unit
    }
}
