/*
 * Forwards each controls-visibility value to the action. A StateFlow never completes, so this
 * suspends until cancelled.
 */
package app.dialogs

import app.player.ControlsVisibility
import kotlinx.coroutines.flow.StateFlow

class SourceCollectBlock(
    private val source: StateFlow<ControlsVisibility>,
    private val action: VisibilityBlock
) {
    suspend operator fun invoke() {
        source.collect { action.invoke(it) }
    }
}
