package app.docs

/** Looks at each refresh pipeline state on its way; the flow is left as it is. */
class ParameterizedFlowAction(
    private val repo: ParameterizedFlow,
    private val completion: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = Unit
}
