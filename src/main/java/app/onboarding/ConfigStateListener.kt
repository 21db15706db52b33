package app.onboarding

/** Receives each state a collected flow emits. */
fun interface ConfigStateListener {
    fun onStateChanged(state: Any?)
}
