package app.main.tasks

class TokenRefreshJob(
    private val client: CombinedViewModel,
    private val token: String,
) {
    suspend fun run() {
        val raw = client.extraDelegate
            .collectRequest(app.config.ParameterInput(Pair(token, true)))
        // The collected result is cast but not used beyond the trace log.
        val result = Nc.v_2.o(raw, ResultCollector(2, null)) as states.Result
        f7.C_2.b()
    }
}
