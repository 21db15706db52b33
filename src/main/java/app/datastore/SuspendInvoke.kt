package app.datastore

/*
 *  Runs the wrapped action as a suspend function and returns its result.
 */
class SuspendInvoke(private val action: SuspendAction) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // The action's result is passed through unchanged, null included.
        return action()
    }
}
