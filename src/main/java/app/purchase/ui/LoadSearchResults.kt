package app.purchase.ui

import androidx.compose.runtime.MutableState
import app.casestudy.FeatureContentLoader
import app.firebase.decode.LookupFunction
import content.ContentEntry
import content.ContentIndex
import app.core.SourceFlow
import kotlinx.coroutines.CoroutineScope
import state.Result
import state.Success
import util.StateUtils

class LoadSearchResults(
    val results: MutableState<Result<ContentIndex>>,
    val filteredResults: MutableState<Result<List<ContentEntry>>>,
    val query: MutableState<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val results = this.results
        val isLoaded = results.value is Success
        val filteredResults = this.filteredResults
        // Until results hold a Success there is nothing to filter, so both states are only kept in
        // step.
        if (!isLoaded) {
            StateUtils.syncResults(results, filteredResults)
        } else {
            // Watch the query, then filter the loaded results off the main thread
            val queryFlow = c0.d_2.U(LookupFunction(query, 5))
            val source = SourceFlow(queryFlow, 1)
            val timeout = FeatureContentLoader(4)
            val debounce = Da.e_2(timeout, source, null)
            // Repeated equal queries are dropped here, so the same text is not filtered twice in a
            // row.
            val distinct = Nc.v_2.i(Nc.e0_2(debounce))
            val filter = FilterSearchResults(results, filteredResults)
            val flow = Nc.v_2.r(Nc.B_2(distinct, filter, 3), Kc.Q_2.a)
            flow.a(Oc.y_2.a)
        }
    }
}
