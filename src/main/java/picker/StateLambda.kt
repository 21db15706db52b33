package picker

import androidx.compose.runtime.MutableState

/**
 * A slot of the paywall header image over its [state]: kind 2 while it loads, 3 when it fails;
 * neither draws anything, so the space stays empty until the image is shown.
 */
class StateLambda(private val state: MutableState<Any?>, private val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, imageState: Any?, composer: Any?, changed: Any?): Any? = Unit
}
