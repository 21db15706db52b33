// Branches of the DispatchingLambda lambda for kinds no caller constructs (a LiveData observer of the compose-livedata library, a purchase-token task of another version, a promo sign-in pick); kept out of the build.
package app.ui.dispatch

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import app.account.legacy.ObserverAdapter
import player.DisposableEffectResult
import androidx.lifecycle.lifecycleScope
import app.main.tasks.CombinedViewModel
import app.serialization.AuthProvider
import app.ui.store.PromoViewModel
import kotlinx.coroutines.launch
import tokens.StoreTokensTask

/** The branches of DispatchingLambda.invoke() for the kinds no caller constructs, as they stood there. */
private class DispatchingLambdaParts(val kind: Int, val first: Any?, val second: Any?) {
    fun invoke(arg: Any?): Any? {
        return when (kind) {
            3 -> {
                // The observer is registered with the bridge and also handed to the disposable
                // result, so the same bridge and observer pair is available for cleanup.
                val state = second as MutableState<Any?>
                val observer = ObserverAdapter(state, 4)
                val bridge = first as LiveData<Any?>
                bridge.observeForever(observer)
                DisposableEffectResult(12, bridge, observer)
            }
            10 -> {
                val items = arg as List<*>
                val scope = (first as AppCompatActivity).lifecycleScope
                val actions = second as CombinedViewModel
                scope.launch(block = StoreTokensTask(items, actions, null))
                Unit
            }
            18 -> {
                val provider = arg as AuthProvider
                (first as PromoViewModel).authHandler.select(provider)
                (second as MutableState<Any?>).value = true
                Unit
            }
            else -> Unit
        }
    }
}
