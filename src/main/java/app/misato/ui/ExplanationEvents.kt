package app.misato.ui

import app.player.PlaybackState

/** A playback state from the test clip's controller goes to StateEventSuspendLambda. */
suspend fun handleExplanationEvent(state: MisaToState, event: PlaybackState) {
    (StateEventSuspendLambda(state, null) as suspend (PlaybackState) -> Unit)(event)
}
