package app.docs

import app.result.Result
import kotlinx.coroutines.flow.Flow

/** The quiz results to refresh: each update is a state whose data holds the flows to run. */
interface RefreshSource {
    val updates: Flow<Result<Any?>>
}
