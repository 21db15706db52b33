package app.main.tasks

class AnalyticsRefreshJob(
    private val flow: Nc.t0_2,
    private val source: ClockSyncJob,
) {
    /**
     * Collects the flow, passing each result to the clock sync job.
     */
    suspend fun run() = flow.a(Nc.q_2(source, 10))
}
