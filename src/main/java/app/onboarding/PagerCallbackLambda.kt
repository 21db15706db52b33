package app.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.config3.PreferenceKeys
import app.config4.ClientQuery
import app.result.Result
import app.result.dataOrNull
import kotlinx.coroutines.launch

/**
 * Ends onboarding (the pager's navigator): marks it complete in the chosen class's store, then
 * runs navigateToMain, which waits for that flag and opens the main screen.
 */
class PagerCallbackLambda(
    val pagerState: PagerState,
    val viewModel: DelegatingViewModel,
    val navigateToMain: () -> Any?,
    val pageChanged: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            val query = (viewModel.configViewModelDelegate.navState().value as Result<*>?).dataOrNull() as ClientQuery?
            val store = viewModel.settingsStore?.store
            if (query != null && store != null) {
                store.putValue(store.storesManager.getClassFlow(query.classId), PreferenceKeys.onBoardingComplete.name, true, false)
            }
            navigateToMain()
        }
    }
}
