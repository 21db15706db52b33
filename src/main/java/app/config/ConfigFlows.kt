package app.config

import app.result.Result
import kotlinx.coroutines.flow.StateFlow

/** The client config as a result state (Loading until loaded). */
@Suppress("UNCHECKED_CAST")
val GetClientConfigUseCase.clientConfigFlow: StateFlow<Result<Any?>>
    get() = state as StateFlow<Result<Any?>>

/** The current class's config as a result state. */
@Suppress("UNCHECKED_CAST")
val ClientDataQuery.clientClassConfigFlow: StateFlow<Result<Any?>>
    get() = stateFlow as StateFlow<Result<Any?>>
