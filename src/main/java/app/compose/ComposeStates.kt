package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

/** Compose state helpers in call form, for code that holds its Composer explicitly. */
object ComposeStates {

    /** [flow] as state, collected only while [lifecycle] is at least [minActiveState]. */
    fun collectAsStateWithLifecycle(
        flow: Flow<Any?>,
        initialValue: Any?,
        lifecycle: Lifecycle,
        minActiveState: Lifecycle.State,
        context: CoroutineContext,
        composer: Composer,
        changed: Int,
    ): State<Any?> = composer.compose { flow.collectAsStateWithLifecycle(initialValue, lifecycle, minActiveState, context) }
}
