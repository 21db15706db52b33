/*
 * Finds one hazard perception test by the id stored in the saved state and grades a user's
 * timestamp against it through the timing repository, returning an Attempt. The test is read once,
 * at construction, from the use case's current value. It is therefore null when no data has loaded
 * yet or when the id is absent.
 */
package com.zalvovik.testapp.ui.hazardperceptiontests

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import domain.GetHazardPerceptionTestsUseCase
import domain.ResultsRepository
import domain.TimingQuery
import domain.TimingRepository
import extensions.getData
import kotlinx.coroutines.flow.MutableStateFlow
import app.logging.Logger
import resource.ErrorResource

class HazardPerceptionTestViewModel(
    savedStateHandle: SavedStateHandle,
    getHazardPerceptionTestsUseCase: GetHazardPerceptionTestsUseCase,
    private val timingRepository: TimingRepository,
    private val resultsRepository: ResultsRepository) : ViewModel() {

    private val hazardPerceptionTest = getHazardPerceptionTestsUseCase.execute(Unit).value.getData()?.get(savedStateHandle.get<String>(HAZARD_PERCEPTION_ID))

    private val attemptsState = MutableLiveData<List<Attempt>>()
    private val resultEvents = MutableStateFlow<ErrorResource<Attempt>?>(null)
    private val resultState = MutableLiveData<Attempt>()
    private val isLoadingState = MutableLiveData(false)
    private val isLoadingEvents = MutableStateFlow(false)
    private val extraState = MutableLiveData<Any>()

    private var started = false
    init {
        Logger.log("Initialized")
    }

    fun evaluateTiming(timestamp: Long): Attempt {
        // Stays TOO_LATE whenever the test, its id or the timing result is missing, and also when
        // closestTime is zero or positive.
        var timingStatus: TimingStatus = TimingStatus.TOO_LATE
        var fractionOfFrames: Int
        var closestTime: Long
        Logger.log("Hazard frames duration " + hazardPerceptionTest?.hazardFrames)
        hazardPerceptionTest?.id?.let { id ->
            timingRepository.checkTiming(TimingQuery(id, timestamp)).getData()?.let { timingResult ->
                fractionOfFrames = timingResult.fractionOfFrames
                // Any positive fraction of frames counts as within range, whatever closestTime is.
                if (fractionOfFrames > 0) {
                    timingStatus = TimingStatus.WITHIN_RANGE
                } else {
                    // For example, -400 and -1000 give SLIGHTLY_EARLY, -1500 gives TOO_EARLY, and
                    // 0 or 200 leave TOO_LATE.
                    timingResult.closestTime.let { time ->
                        if (-1000 <= time && time < 0) {
                            timingStatus = TimingStatus.SLIGHTLY_EARLY
                        } else {
                            if (time < -1000) {
                                timingStatus = TimingStatus.TOO_EARLY
                            }
                        }
                    }
                }
                closestTime = timingResult.closestTime
                // Only this path fills in the fraction and the closest time; the fallback below
                // leaves them to Attempt's defaults.
                return Attempt(timestamp, timingStatus, fractionOfFrames, closestTime)
            }
        }
        return Attempt(timestamp, timingStatus)
    }

    companion object {
        internal const val HAZARD_PERCEPTION_ID = "hazard_perception_id"
    }
}
