package app.main.tasks

class PremiumRefreshJob(
    private val flow: Nc.t0_2,
    private val target: ClockCheckJob,
) {
    /**
     * Collects the flow, passing each result to the clock check job.
     */
    suspend fun run() = flow.a(Nc.q_2(target, 11))
}
