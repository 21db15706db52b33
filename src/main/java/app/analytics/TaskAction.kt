package app.analytics

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import app.auth.AuthAction
import auth2.FirebaseLoginActivity
import app.billing2.InAppProduct
import app.callbacks.ClickHandler
import app.clipboard.ClipboardAccess
import app.clipboard.SystemClipboard
import app.common.AppLookup
import app.content.ContentImage
import app.events.EventBuilder
import app.ui.dispatch.DispatchingLambda
import app.logging.Logger
import app.pending.PendingAuthOperation
import app.providers.SignInProvider
import app.text.RichText
import app.ui.components.SheetVisibilityHolder
import c0.V
import com.zalvovik.testapp.ui.quiz.quiz.QuizViewModel
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.zzadr
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.internal.GenericIdpActivity
import com.google.firebase.auth.internal.zzaf
import com.zaldenix.knowfastapp.androidframework.ui.auth.loginui.GenericAuthFirebaseLoginActivity
import java.math.BigDecimal
import java.util.Currency

class TaskAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : ClickHandler {
    /**
     * The meaning of first, second and third depends on kind; each branch casts them to the types
     * it expects and throws ClassCastException if they don't match.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                EventBuilder("Purchase").apply {
                    setItemName((first as InAppProduct).itemName)
                    setItemId((first as InAppProduct).productId)
                    setValue(((second as BigDecimal).toDouble()))
                    setCurrency((third as Currency).currencyCode)
                }.send()
            }
            // The listener is invoked twice, once for the emptiness check and again for the copied
            // text, so it should return the same string both times.
            1 -> {
                val clipboard = second as ClipboardAccess
                val listener: ClickHandler? = first as ClickHandler?
                if (listener != null) {
                    (listener.invoke() as String?)?.takeIf { it.isNotEmpty() }?.let { text ->
                        runCatching {
                            (clipboard as SystemClipboard).setText(
                                RichText(listener.invoke() as String)
                            )
                        }.onSuccess {
                            text + " copied successfully"
                            Logger.debug()
                            // The toast is shown only on API 32 and lower.
                            if (Build.VERSION.SDK_INT <= 32) {
                                val context = third as Context
                                Toast.makeText(context, context.getString(2132017211), Toast.LENGTH_SHORT).show()
                            }
                        }.onFailure {
                            Logger.error()
                        }
                    }
                }
            }
            2 -> {
                val clipboard = first as ClipboardAccess
                val text = second as String
                runCatching {
                    (clipboard as SystemClipboard).setText(
                        RichText(text)
                    )
                }.onSuccess {
                    Logger.debug()
                    (third as V<String>).value = text
                }.onFailure {
                    Logger.error()
                }
            }
            3 -> {
                val activity = first as GenericAuthFirebaseLoginActivity
                val intent = activity.intent
                AuthAction::class.java.toString()
                Logger.debug()
                // API 33 added a typed getSerializableExtra; older releases use the untyped
                // overload and a safe cast, so a wrong type gives null.
                val logAction = (if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra("extra_login_ui_auth_action", AuthAction::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("extra_login_ui_auth_action") as? AuthAction
                }).also {
                    it.toString()
                    Logger.debug()
                }
                val credential: SignInProvider = third as SignInProvider
                val firebaseUser: FirebaseUser = second as FirebaseUser
                // A missing action is handled the same as LINK. Both call m with the activity and
                // provider.
                return when (logAction) {
                    null -> {
                        firebaseUser.m(
                            activity,
                            credential
                        )
                    }
                    AuthAction.LINK -> {
                        firebaseUser.m(
                            activity,
                            credential
                        )
                    }
                    AuthAction.REAUTHENTICATE -> {
                        val firebaseAuth = FirebaseAuth.getInstance(
                            AppLookup.forName((firebaseUser as zzaf).c)
                        )
                        val taskCompletionSource = TaskCompletionSource<AuthResult>()
                        // When v returns false, no activity is started and the task fails at once
                        // with status 17057.
                        if (firebaseAuth.o.b.v(
                                activity,
                                taskCompletionSource,
                                firebaseAuth,
                                firebaseUser
                            )
                        ) {
                            // The pending operation is recorded before the sign-in activity
                            // starts, so it is in place when that activity runs.
                            PendingAuthOperation.begin(
                                activity.applicationContext,
                                firebaseAuth,
                                firebaseUser
                            )
                            // The intent is bound to this app's package and to GenericIdpActivity,
                            // so it can't resolve to another app.
                            Intent("com.google.firebase.auth.internal.NONGMSCORE_REAUTHENTICATE").apply {
                                setClass(
                                    activity, GenericIdpActivity::class.java
                                )
                                setPackage(activity.packageName)
                                putExtras(
                                    credential.extras
                                )
                            }.let {
                                activity.startActivity(
                                    it
                                )
                            }
                            // The returned task finishes only when something completes
                            // taskCompletionSource; startActivity itself does not complete it.
                            taskCompletionSource.task
                        } else {
                            Tasks.forException<AuthResult>(
                                zzadr.zza(
                                    Status(
                                        17057,
                                        null,
                                        null,
                                        null
                                    )
                                )
                            )
                        }
                    }
                }
            }
            4 -> {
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
                // A missing action is handled the same as LINK and passes the credential to l.
                // REAUTHENTICATE goes through the FirebaseAuth instance of the user's app.
                return when (logAction) {
                    null -> {
                        firebaseUser.l(credential)
                    }
                    AuthAction.LINK -> {
                        firebaseUser.l(credential)
                    }
                    AuthAction.REAUTHENTICATE -> {
                        FirebaseAuth.getInstance(
                            AppLookup.forName(
                                (firebaseUser as zzaf).c
                            )
                        ).j(firebaseUser, credential)
                    }
                }
            }
            // Nothing is dispatched when the callback is null or the key is not in the map.
            5 -> {
                (first as DispatchingLambda?)?.apply {
                    (third as V<Map<String, ContentImage>>).value.get(second as String)
                        ?.let {
                            (first as DispatchingLambda?)?.invoke(
                                it
                            )
                        }
                }
            }
            else -> {
                // An open summary sheet takes priority over an open finish sheet. If neither sheet
                // is open, the end-test dialog is shown.
                if ((first as SheetVisibilityHolder).isOpen()) {
                    (second as QuizViewModel).onOpenSummary.invoke()
                } else {
                    if ((third as SheetVisibilityHolder).isOpen()) {
                        (second as QuizViewModel).onFinish.invoke()
                    } else {
                        (second as QuizViewModel).setEndTestDialogVisible(true)
                    }
                }
            }
        }
        // Branches 0–2, 5 and else return Unit; only kinds 3 and 4 return an auth task.
        return Unit
    }
}
