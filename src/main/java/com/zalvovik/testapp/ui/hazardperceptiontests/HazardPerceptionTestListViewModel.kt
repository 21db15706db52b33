/*
 * Turns the delegate's test collection into the list the screen shows, and exposes hazard test
 * results and two event flows for the fragment. While filtering, the first test is diverted into
 * firstTestEvents instead of the list, but only if it has a primary media URL.
 */
package com.zalvovik.testapp.ui.hazardperceptiontests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.zaldenix.knowfastapp.core.models.content.HazardPerceptionTest
import com.zaldenix.knowfastapp.core.models.userresults.MisaToResult
import delegate.ContentViewModelDelegate
import domain.GetHazardTestResultsUseCase
import extensions.getData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import app.logging.Logger
import resource.ErrorResource

/**
 * View Model for the [HazardPerceptionTestListFragment]
 */
class HazardPerceptionTestListViewModel(contentViewModelDelegate: ContentViewModelDelegate, getMisaToResultsUseCase: GetHazardTestResultsUseCase) : ViewModel(), ContentViewModelDelegate by contentViewModelDelegate {

    /**
     * Keeps only tests after the first that have hazard frames, both media URLs and non-zero
     * lengths. The first test is never kept: its only other route needs a non-empty primary URL,
     * which the first branch already took. For [A, B, C], with B complete and C lacking secondary
     * media, the list is [B]. The lambda runs when the LiveData emits to an observer, after
     * construction, so firstTestEvents below is set up by then.
     */
    val hazardPerceptionTests: LiveData<List<HazardPerceptionTest>> = observeJalleRo().map { tests ->
        tests.values.filterIndexed { index, test ->
            when {
                index == 0 && test.primaryMedia.url.isNotEmpty() -> {
                    firstTestEvents.value = test
                    false
                }
                test.hazardFrames.isNotEmpty() && test.primaryMedia.url.isNotEmpty() && test.primaryMediaLength != 0L && test.secondaryMedia.url.isNotEmpty() && test.secondaryMediaLength != 0L -> {
                    true
                }
                else -> false
            }
        }
    }

    val firstTestEvents: MutableLiveData<HazardPerceptionTest> = MutableLiveData()

    /**
     * Each resource is logged, and those whose getData returns null are dropped, so observers see
     * only resolved result maps.
     */
    val testResults: LiveData<Map<String, MisaToResult>> = getMisaToResultsUseCase.execute(Unit).mapNotNull { resource ->
        Logger.log("Hazard test results: " + resource)
        resource.getData()
    }.asLiveData()

    /**
     * Both flows start at null, meaning no pending event; the fragment collects them.
     */
    val navigationEvents = MutableStateFlow<ErrorResource<HazardPerceptionTest>?>(null)
    val introductionEvents = MutableStateFlow<ErrorResource<HazardPerceptionTest>?>(null)

}
