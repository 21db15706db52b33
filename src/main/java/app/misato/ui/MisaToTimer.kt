package app.misato.ui

import kotlinx.coroutines.CoroutineScope

/** The test's clock is the clip: starting it plays the clip from where its player stands. */
class MisaToTimer(private val state: MisaToState) {
    fun start(scope: CoroutineScope) {
        state.isPlaying.value = true
        state.playerController.player?.play()
    }
}
