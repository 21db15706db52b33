/*
 * Tracks the selected sign position, a loading flag and the category of the sign at that position,
 * and gets its billing and content members from the two constructor delegates through Kotlin
 * interface delegation. The category is derived by combining the selected position with the
 * observed signs.
 */
package com.zalvovik.testapp.ui.arts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import delegates.BillingViewModelDelegate
import delegates.ContentViewModelDelegate

import events.eventFlow

import extensions.combine

import resource.ErrorResource

class ArtsViewModel(
    private val billingViewModelDelegate: BillingViewModelDelegate,
    private val contentViewModelDelegate: ContentViewModelDelegate
) : ViewModel(), BillingViewModelDelegate by billingViewModelDelegate,
    ContentViewModelDelegate by contentViewModelDelegate {

    val selectedCategoryId = MutableLiveData<Int>()
    val categoryEvents = eventFlow<ErrorResource<String>>()
    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = loadingState

    // Category of the sign at the selected position, emitted once both the position and the signs are known
    val firstVisibleCategoryId = selectedCategoryId.combine(observeSigns()).switchMap {
        liveData {
            val (selectedCategoryId, signs) = it
            selectedCategoryId?.let {
                // getOrNull leaves an out-of-range position silent, so a position of 5 with three
                // signs emits nothing for that pair.
                signs?.getOrNull(selectedCategoryId)?.let { target -> emit(target.categoryId) }
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        // This writes through LiveData.setValue, so it must be called on the main thread.
        loadingState.value = isLoading
    }
}
