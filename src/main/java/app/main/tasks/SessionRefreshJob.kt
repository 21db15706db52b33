package app.main.tasks

class SessionRefreshJob(
    private val flow: Nc.h_2,
    private val source: SessionSource,
) {
    /**
     * Collects the flow, passing each emission to the session source.
     */
    suspend fun run() = flow.a(Nc.q_2(source, 12))
}
