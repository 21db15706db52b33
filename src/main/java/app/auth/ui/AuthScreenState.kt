package app.auth.ui

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import app.main.tasks.CombinedViewModel
import app.serialization.UserState
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CoroutineScope

/**
 * State shared by the account screen and its handlers. [context], [resources] and [scope] are
 * required but not kept.
 */
class AuthScreenState(
    val emailState: CombinedViewModel?,
    val profileState: CombinedViewModel?,
    val passwordState: CombinedViewModel?,
    context: Context,
    resources: Resources,
    scope: CoroutineScope,
    val authUserState: MutableState<FirebaseUser?>,
    val userState: MutableState<UserState?>,
    val accountOperationLoadingState: MutableState<Boolean>,
    val showConfirmDialog: MutableState<AlertDialogData?>,
) {
    /**
     * Setting the dialog state to null hides any confirm dialog that is showing.
     */
    fun clearDialog() {
        showConfirmDialog.value = null
    }
}
