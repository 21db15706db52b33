/*
 * Bundles many small callbacks into one invokable class: the constructor fixes kind, owner and
 * input, and each invoke casts owner and input to the types its branch expects, then acts on them.
 * Nothing is shared between instances, and a call reads only those three fields. Because the casts
 * happen at call time, a mismatched owner or input fails with ClassCastException when invoked, not
 * when built. Most branches return Unit, while kinds 2, 13 and 14 return the result of the call
 * they make.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.analytics

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.result.dataOrNull
import android.content.Context
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.zaldenix.knowfastapp.androidframework.ui.auth.loginui.GenericAuthFirebaseLoginActivity
import auth2.FirebaseLoginActivity
import app.serialization.AuthProvider
import links.LinkOpener
import app.ui.dispatch.DispatchingLambda
import app.purchase.ui.PurchaseScreenState
import app.purchase.ui.SignsScreenState
import app.course2.QuizScreenState
import quiz.QuizFilter
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.StateFlow
import app.logging.Logger
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import androidx.compose.ui.platform.UriHandler

/**
 * Runs one of several actions on [owner] and [input], selected by [kind].
 */
class MultiTaskAction(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val input: Any?
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // A null provider still logs SignInSuccess, with an empty string as
                // identity_provider.
                val provider = input as AuthProvider?
                (owner as AnalyticsTracker).logEvent(
                    AnalyticsEvent.SignInSuccess,
                    "identity_provider" to (provider?.name ?: "")
                )
                return Unit
            }


            2 -> {
                // The flow's value is read once per call, so the owner gets the current snapshot
                // and no later emissions.
                val value = (input as StateFlow<*>).value
                return (owner as (Any?) -> Any).invoke(value)
            }

            4 -> {
                LinkOpener.open(owner as UriHandler, input as String)
                return Unit
            }

            5 -> {
                (owner as (Context) -> Unit).invoke(input as Context)
                return Unit
            }

            8 -> {
                // The callback runs only while navController.popBackStack() is false; kinds 23, 24 and the else branch
                // follow the same rule.
                if (!(owner as QuizScreenState).navController.popBackStack()) (input as () -> Unit).invoke()
                return Unit
            }

            13 -> {
                Logger.debug(*arrayOf<Any>())
                val activity = owner as GenericAuthFirebaseLoginActivity
                val auth = activity.firebaseAuth
                // The Firebase task is returned so the caller can attach completion listeners, and
                // the activity hosts the provider's sign-in flow.
                return auth.startActivityForSignInWithProvider(activity, input as OAuthProvider)
            }

            14 -> {
                Logger.debug(*arrayOf<Any>())
                return (owner as FirebaseLoginActivity).firebaseAuth.signInWithCredential(input as AuthCredential)
            }

            16 -> {
                val preferences = input as MutableState<QuizCustomizationPreferences>
                // The filter set is replaced by the owner alone, so filters {A, B} become {A},
                // while copy keeps every other preference field. Writing value lets Compose
                // readers of this state update.
                preferences.value = preferences.value.copy(
                    filters = setOf(owner as QuizFilter)
                )
                return Unit
            }

            18 -> {
                Logger.debug(*arrayOf<Any>())
                (owner as FirebaseAuth).removeAuthStateListener(input as FirebaseAuth.AuthStateListener)
                return Unit
            }

            19 -> {
                (owner as DispatchingLambda?)?.invoke(input as Any)
                return Unit
            }

            23 -> {
                // This QuizScreenState comes from the quiz.quiz package and differs from the type
                // cast in kind 8.
                if (!(owner as com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState).navController.popBackStack()) {
                    (input as () -> Unit).invoke()
                }
                return Unit
            }

            28 -> {
                (owner as PurchaseScreenState).loadCallbackHandler.invoke(input)
                return Unit
            }

            else -> {
                // Any kind without its own branch, such as 1, 3 or 24, ends here and needs a
                // SignsScreenState owner.
                if (!(owner as SignsScreenState).navController.popBackStack()) {
                    (input as () -> Unit).invoke()
                }
                return Unit
            }
        }

    }
}
