package params

/** Parameters a repository observation is made with; the same each time the source emits. */
open class FlowParameters
