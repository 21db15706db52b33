package app.purchase.ui

import androidx.compose.runtime.MutableState
import content.ContentEntry
import content.ContentIndex
import state.Failure
import state.Idle
import state.Loading
import state.Result
import state.Success
import util.StateUtils

class FilterSearchResults(
    val results: MutableState<Result<ContentIndex>>,
    val filteredResults: MutableState<Result<List<ContentEntry>>>
) : suspend (String) -> Unit {

    override suspend fun invoke(query: String) {
        f7.C_2.b()
        // An empty query gets no filtering and results are synced straight into filteredResults,
        // so clearing the search restores the full list.
        if (query.isEmpty()) {
            StateUtils.syncResults(results, filteredResults)
        } else {
            val value = results.value
            val filtered: Result<List<ContentEntry>> = when (value) {
                is Success -> {
                    val matches = ArrayList<ContentEntry>()
                    for (entry in value.data.items.values) {
                        // The true argument is passed to every title check, and each entry is
                        // tested once, in the map's value order.
                        if (Hc.m_2.v0(entry.details.title, query, true)) {
                            matches.add(entry)
                        }
                    }
                    matches.size
                    f7.C_2.b()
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
