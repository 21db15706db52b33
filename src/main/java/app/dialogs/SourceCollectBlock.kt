package app.dialogs

import app.player.Visibility
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs the action for every Visibility value, starting with the current one.
 */
class SourceCollectBlock(
    private val source: StateFlow<Visibility>,
    private val action: VisibilityBlock
) {
    suspend operator fun invoke() {
        source.collect { action.invoke(it) }
    }
}
