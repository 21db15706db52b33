/*
 * Forwards every PlayerState the flow emits to the action, suspending until collection ends or is
 * cancelled.
 */
package app.dialogs

import app.player.PlayerState
import kotlinx.coroutines.flow.Flow

class FlowCollectBlock(
    private val flow: Flow<PlayerState>,
    private val action: PlayerStateBlock
) {
    suspend operator fun invoke() {
        flow.collect { action.invoke(it) }
    }
}
