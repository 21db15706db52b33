/*
 * Filters a loaded content index by a search query and writes the outcome to filteredResults. An
 * empty query is handed to StateUtils.syncResults instead. Otherwise Failure, Loading and Idle
 * states of results are carried over as they are, and only a Success is searched.
 */
package app.purchase.ui

import androidx.compose.runtime.MutableState
import content.ContentEntry
import content.ContentIndex
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import util.StateUtils
import app.logging.Logger

class FilterSearchResults(
    val results: MutableState<Result<ContentIndex>>,
    val filteredResults: MutableState<Result<List<ContentEntry>>>
) : suspend (String) -> Unit {

    override suspend fun invoke(query: String) {
        Logger.debug()
        if (query.isEmpty()) {
            StateUtils.syncResults(results, filteredResults)
        } else {
            val value = results.value
            val filtered: Result<List<ContentEntry>> = when (value) {
                is Success -> {
                    val matches = ArrayList<ContentEntry>()
                    for (entry in value.value.items.values) {
                        // Matching ignores case and finds the query anywhere in the title, so
                        // "sign" matches "Stop Sign"; matches keep the iteration order of items.
                        if (entry.details.title.contains(query, true)) {
                            matches.add(entry)
                        }
                    }
                    matches.size
                    Logger.debug()
                    Success(matches)
                }
                is Failure -> Failure(value.error)
                Loading -> Loading
                Idle -> Idle
            }
            filteredResults.value = filtered
        }
    }
}
