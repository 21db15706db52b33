package player

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * What a disposable effect undoes when it leaves the composition; kind 12 removes [observer] from
 * the LiveData [source].
 */
class DisposableEffectResult(val kind: Int, val source: Any?, val observer: Any?) : DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        (source as LiveData<Any?>).removeObserver(observer as Observer<Any?>)
    }
}
