/*
 * Keeps filteredResults in step with a search query once results have loaded. If results is not a
 * Success when called, it syncs the two states once through StateUtils.syncResults and returns.
 * Otherwise it suspends while collecting the query flow built here and filters the results for
 * each query it emits.
 */
package app.purchase.ui

import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.MutableState
import app.casestudy.FeatureContentLoader
import app.firebase.decode.LookupFunction
import content.ContentEntry
import content.ContentIndex
import app.core.SourceFlow
import kotlinx.coroutines.CoroutineScope
import app.result.Result
import app.result.Success
import util.StateUtils
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Dispatchers

class LoadSearchResults(
    val results: MutableState<Result<ContentIndex>>,
    val filteredResults: MutableState<Result<List<ContentEntry>>>,
    val query: MutableState<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val results = this.results
        // The loaded check happens once per call, so results that become a Success later need
        // another invocation to start the query watch.
        val isLoaded = results.value is Success
        val filteredResults = this.filteredResults
        if (!isLoaded) {
            StateUtils.syncResults(results, filteredResults)
        } else {
            // Watch the query, then filter the loaded results off the main thread
            val queryFlow = snapshotFlow(LookupFunction(query as MutableState<Any?>, 5))
            val source = SourceFlow(queryFlow, 1)
            val timeout = FeatureContentLoader(4)
            val debounce = Da.e_2(timeout, source, null)
            // Consecutive equal queries are dropped, so the filter does not rerun for the same
            // text.
            val distinct = flow(debounce).distinctUntilChanged()
            val filter = FilterSearchResults(results, filteredResults)
            val flow = distinct.onEach(filter).flowOn(Dispatchers.Default)
            flow.collect()
        }
    }
}
