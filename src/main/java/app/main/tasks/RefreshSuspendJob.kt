package app.main.tasks

class RefreshSuspendJob(
    private val state: Nc.B_2,
    private val callback: RefreshHandler,
) {
    /**
     * Hands the callback to the state's collector and suspends until it completes.
     */
    suspend fun run() = state.a(Nc.q_2(callback, 9))
}
