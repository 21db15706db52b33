/*
 * MainViewModel turns repository data, remote config and use-case streams into LiveData for the
 * main screen: progress percentages for case studies, hazard tests and subtopics, free tests left,
 * webshop visibility, the question-count picker and quiz generation. It also implements four
 * delegate interfaces by forwarding to its constructor arguments. Most derived values are
 * transformations, so they compute only while something observes them. UI input enters through
 * showNumberPicker and onQuizSelected, which set Event-wrapped values that pickerNumber and
 * outside observers react to.
 */
package com.zalvovik.testapp.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import auth.AuthViewModel
import casestudy.CaseStudyResultsUseCase
import com.zalvovik.testapp.data.QuizEntity
import com.zalvovik.testapp.data.RemoteConfigData
import com.zalvovik.testapp.data.UserPreferences
import com.zalvovik.testapp.ui.dialogs.DialogType
import com.zalvovik.testapp.util.QuizType
import com.zaldenix.knowfastapp.core.models.config.ImportantMessage
import common.QuizParams
import common.combineWith
import delegates.BillingViewModelDelegate
import delegates.ContentViewModelDelegate
import events.mutableEventFlow
import app.result.dataOrNull
import hazard.HazardTestResultsUseCase
import inappreview.InAppReviewService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import livedata.successDataOrNull
import app.logging.Logger
import mediator.TripleLiveData
import picker.NumberPickerEvent
import remoteconfig.RemoteConfigService
import repository.DataRepository
import reviewdata.ReviewDataUseCase
import shared.Event
import app.result.Success
import snackbar.SnackbarMessageManager
import kotlin.math.roundToInt

/**
 * Each by clause forwards that interface's members to the matching constructor argument, so
 * callers of the view model and the delegate act on the same object.
 */
class MainViewModel(
    val dataRepository: DataRepository,
    val billingViewModelDelegate: BillingViewModelDelegate,
    val inAppReviewService: InAppReviewService,
    val remoteConfigService: RemoteConfigService,
    val snackbarMessageManager: SnackbarMessageManager,
    val authViewModelDelegate: AuthViewModel,
    val contentViewModelDelegate: ContentViewModelDelegate,
    getCaseStudyResultsUseCase: CaseStudyResultsUseCase,
    getMisaToResultsUseCase: HazardTestResultsUseCase,
    getReviewDataUseCase: ReviewDataUseCase,
) : ViewModel(),
    BillingViewModelDelegate by billingViewModelDelegate,
    AuthViewModel by authViewModelDelegate,
    SnackbarMessageManager by snackbarMessageManager,
    ContentViewModelDelegate by contentViewModelDelegate {

    /**
     * Starts as true. The source added in the last init block sets it to false whenever quizList
     * emits.
     */
    val isReady = MediatorLiveData<Boolean>().apply { value = true }

    /**
     * A Success result yields the first entry of its map, or null when the map is empty. Any other
     * result also yields null.
     */
    val importantMessage: LiveData<ImportantMessage?> =
        Transformations.map(populateImportantMessage()) { resource ->
            if (resource is Success) {
                resource.value.values.firstOrNull()
            } else {
                null
            }
        }

    val quizList: LiveData<List<QuizEntity>> = dataRepository.quizList

    val caseStudyResults = getCaseStudyResultsUseCase(Unit)

    val hazardResults = getMisaToResultsUseCase(Unit)

    val reviewData = getReviewDataUseCase(Unit)

    /**
     * Percent of case-study topics with a passed result, recomputed whenever either flow emits.
     * Example: 8 topics with 3 passed gives 3 * 100 / 8 = 37.5, rounded to 38. A non-Success
     * source or zero topics gives 0.
     */
    val caseStudyProgress: LiveData<Int> =
        combine(populateCaseStudyTopics(), caseStudyResults) { topics, results ->
            var completed = 0
            if (topics is Success && results is Success) {
                val topicCount = topics.value.size
                if (topicCount > 0) {
                    val passed = results.value.values.filter { result -> result.passed }.size
                    // Started but not yet passed anything still shows as 1%
                    if (passed == 0 && results.value.values.isNotEmpty()) {
                        completed = 1
                    } else if (passed != 0) {
                        completed = (passed.toDouble() * 100 / topicCount).roundToInt()
                    }
                }
            }
            completed
        }.asLiveData()

    /**
     * A result counts as passed when its frameCount() equals the frame count of the jalleRo entry
     * with the same id. A missing entry counts as 0 frames.
     */
    val hazardProgress: LiveData<Int> =
        Transformations.map(
            observeJalleRoLive().combineWith(hazardResults.dataOrNull().asLiveData()),
        ) { (jalleRo, results) ->
            if (jalleRo != null && results != null) {
                // The denominator is the number of hazard tests. Example: 10 tests
                // with 4 passed gives 4 * 100 / 10 = 40. With no tests, the value is 0.
                val allJalleRo = jalleRo.size
                if (allJalleRo > 0) {
                    val passedJalleRo =
                        results.values
                            .filter { result ->
                                val frameCount = jalleRo[result.id]?.frames?.size ?: 0
                                frameCount == result.frameCount()
                            }
                            .size

                    // Results exist but none is passed, so 1 is shown instead of 0.
                    if (passedJalleRo == 0 && results.values.isNotEmpty()) {
                        1
                    } else if (passedJalleRo != 0) {
                        (passedJalleRo.toDouble() * 100 / allJalleRo).roundToInt()
                    } else {
                        0
                    }
                } else {
                    0
                }
            } else {
                // Either source has not produced a value yet.
                0
            }
        }

    /**
     * The first two quizzes in repository order, or fewer when the list is shorter.
     */
    val recentQuizzes: LiveData<List<QuizEntity>> =
        Transformations.map(quizList) { quizzes -> quizzes.take(2) }

    val observableQuiz: LiveData<QuizEntity> = dataRepository.observableQuiz

    val completedSubtopics = MutableLiveData<Int>()

    val studyDuration = MutableLiveData<Long>()

    val progressPercent = MutableLiveData<Int>()

    val subtopicProgress = MutableLiveData<Map<String, Int>>()

    /**
     * Recomputes on Dispatchers.Default whenever the subtopic list or lesson progress changes. It
     * fills the four MutableLiveData above with postValue, because setValue may only be called on
     * the main thread. When subtopics is null or empty, nothing is posted and nothing is emitted.
     */
    val showContinue: LiveData<Boolean> =
        Transformations.switchMap(
            populateSubtopicList().asLiveData().successDataOrNull()
                .combineWith(dataRepository.mObservableSubtopicProgress),
        ) { (subtopics, lessonProgress) ->
            liveData(Dispatchers.Default) {
                if (!subtopics.isNullOrEmpty()) {
                    var remainingDuration = 0L
                    var completedCount = 0
                    var totalLessons = 0
                    var completedLessons = 0
                    val lessonCounts =
                        subtopics.values.map { subtopic ->
                            val completed =
                                subtopic.lessonIds.filter { lessonId ->
                                    lessonProgress?.getOrDefault(lessonId, false) ?: false
                                }.size
                            // A subtopic counts as complete only when every one of its lesson ids
                            // is marked true. Lessons missing from the progress map, or a null
                            // map, count as not done. Example: 3 of 4 lessons done adds the
                            // subtopic's duration to the remaining time.
                            if (completed == subtopic.lessonIds.size) {
                                completedCount++
                            } else {
                                remainingDuration += subtopic.duration
                            }
                            totalLessons += subtopic.lessonIds.size
                            completedLessons += completed
                            subtopic.id to completed
                        }
                    val lessonCountMap = lessonCounts.toMap()
                    completedSubtopics.postValue(completedCount)
                    studyDuration.postValue(remainingDuration)
                    subtopicProgress.postValue(lessonCountMap)
                    // Example: 1 of 150 lessons gives 0.67, which is posted as 1. 0 lessons stays
                    // 0, and a lesson total of 0 avoids division by zero.
                    val percent =
                        if (totalLessons == 0) 0.0 else completedLessons * 100.0 / totalLessons
                    // Any progress below 1% is shown as 1%
                    progressPercent.postValue(
                        if (percent > 0.0 && percent < 1.0) 1 else percent.roundToInt(),
                    )
                    // This is the only emitted value, so observers of showContinue never receive
                    // false.
                    emit(true)
                }
            }
        }

    init {
        Transformations.map(dataRepository.quizList) { quizList ->
            quizList.count { it.quizPassed }
        }
    }

    /**
     * Passes the preferences through unchanged and logs each update.
     */
    val userPreferences: LiveData<UserPreferences> =
        Transformations.map(dataRepository.observableUserPref) { preferences ->
            Logger.log("User Preferences updated")
            preferences
        }

    val remoteConfig: LiveData<RemoteConfigData> = remoteConfigService.remoteConfig.asLiveData()

    /**
     * Free tests left is the remote limit minus quizzes taken, clamped at 0. Example: a limit of 5
     * with 7 taken gives -2, which becomes 0.
     */
    val freeTestsLeft: LiveData<Long> =
        Transformations.map(userPreferences.combineWith(remoteConfig)) { (preferences, config) ->
            if (preferences != null && config != null) {
                val testsLeft = config.numberOfFreeTests - preferences.totalQuiz
                if (testsLeft >= 0L) testsLeft else 0L
            } else {
                // While either side is null, the service's current config value is read directly.
                remoteConfigService.remoteConfig.value.numberOfFreeTests
            }
        }

    /**
     * The stored flag is read once, at construction. Later changes reach showWebshop only by
     * setting this LiveData.
     */
    val webshopDismissed =
        MutableLiveData(dataRepository.preferences.getBoolean("is_webshop_dismissed", false))

    /**
     * Shown only when the config flag is true and the dismissed flag is not true. A null pair or
     * config falls back to the service's current value, and a null dismissed flag counts as not
     * dismissed.
     */
    val showWebshop: LiveData<Boolean> =
        Transformations.map(remoteConfig.combineWith(webshopDismissed)) { configAndDismissed ->
            val shouldShow: Boolean =
                configAndDismissed?.first?.buyRulerAndMaps_shouldShow
                    ?: remoteConfigService.remoteConfig.value.buyRulerAndMaps_shouldShow
            shouldShow && !(configAndDismissed?.second ?: false)
        }

    val quizTypeRequest = MutableLiveData<Event<QuizType>>()

    val quizParams = MutableLiveData<Event<QuizParams>>()

    val numberPickerEvent = MutableLiveData<Event<NumberPickerEvent>>()

    /**
     * The count moves in steps of 5, with a floor of 5. The ceiling is 20, or 0 for ART, when
     * isFreeTestsAvailable() is true, and 50 otherwise. Example: paid and at 50, INCREASE gives
     * 55, which is clamped to 50. With no event, the count is 20.
     */
    val pickerNumber: LiveData<Int> =
        Transformations.map(
            Transformations.map(numberPickerEvent) { event ->
                Logger.log("Number picker event was: ${event?.content}")
                var numberOfQuestions = 20
                if (event != null) {
                    var adjusted: Int? = null
                    val pickerEvent = event.getContentIfNotHandled()
                    if (pickerEvent != null) {
                        var count = pickerEvent.numberOfQuestions
                        when (pickerEvent.action) {
                            DialogType.DECREASE -> {
                                count -= 5
                                if (count < 5) {
                                    count = 5
                                }
                            }
                            DialogType.INCREASE -> {
                                count += 5
                                val freeLimit = if (pickerEvent.quizType != QuizType.ART) 20 else 0
                                if (count > (if (isFreeTestsAvailable()) freeLimit else 50)) {
                                    count = if (isFreeTestsAvailable()) freeLimit else 50
                                }
                            }
                            // With no action, the passed-in count is kept as it is.
                            null -> Unit
                        }
                        adjusted = count
                    }
                    // When getContentIfNotHandled() yields null, the event's own count is used
                    // without any adjustment.
                    numberOfQuestions = adjusted ?: event.content.numberOfQuestions
                }
                numberOfQuestions
            },
        ) { numberOfQuestions ->
            Logger.log("Picker number of questions are $numberOfQuestions")
            numberOfQuestions
        }

    /**
     * TripleLiveData emits again when any of its three sources changes. ART quizzes draw from sign
     * questions and every other type draws from theory questions. The result is true only when
     * params were returned and the matching question map was non-null.
     */
    val quizGenerationDone: LiveData<Boolean> =
        Transformations.map(
            TripleLiveData(quizParams, observeSignQuestions(), observeTheoryQuestions()),
        ) { (paramsEvent, signQuestions, theoryQuestions) ->
            var generated = false
            // A null here, or a null question map below, means no quiz is generated and the value
            // is false.
            val params = paramsEvent?.getContentIfNotHandled()
            if (params != null) {
                Logger.log("processQuizGeneration quiz parameters were $params")
                val quizType = params.quizType
                val questions: Map<String, *>? =
                    if (quizType != QuizType.ART) theoryQuestions else signQuestions
                if (questions != null) {
                    dataRepository.generateQuiz(
                        questions.values.toList(),
                        isFreeTestsAvailable(),
                        quizType,
                        params.numberOfQuestions,
                    )
                    generated = true
                }
            }
            generated
        }

    val selectedQuiz = MediatorLiveData<QuizEntity>()

    val quizLaunched = MediatorLiveData<Boolean>()

    val refreshTrigger = MutableLiveData<Void>()

    // Holders that are created but never kept
    init {
        MutableLiveData<Any>()
        MediatorLiveData<Any>()
    }

    val errorMessage = MutableLiveData<Event<String>>()

    var toastMessage = MutableLiveData<Event<String>>()

    init {
        MutableLiveData<Any>()
    }

    val eventFlow = mutableEventFlow<Event<String>>()

    init {
        Logger.log("Initialized")

        // The callback ignores the list and sets false on every emission, not only the first.
        isReady.addSource(dataRepository.quizList) { isReady.value = false }
    }

    /**
     * questionList is the current count that pickerNumber adjusts. testType chooses increase,
     * decrease or no change.
     */
    fun showNumberPicker(
        quizType: QuizType,
        questionList: Int,
        testType: DialogType?,
    ) {
        numberPickerEvent.value = Event(NumberPickerEvent(quizType, questionList, testType))
    }

    /**
     * When isFreeTestsAvailable() is true, ILQ and ART are always stopped after logging, and
     * NORMAL is stopped only when no free tests are left. Every other case sets quizTypeRequest.
     */
    fun onQuizSelected(quizType: QuizType) {
        Logger.log("Check if free was ${isFreeTestsAvailable()}")

        when (quizType) {
            QuizType.NORMAL -> {
                if (isFreeTestsAvailable()) {
                    // A null value, as before freeTestsLeft has computed, counts as 0 and blocks
                    // the quiz.
                    val freeTestsLeft1 = freeTestsLeft.value ?: 0L
                    if (freeTestsLeft1 == 0L) {
                        logEvent("onClickNormalTest")
                        return
                    }
                }
            }
            QuizType.ILQ -> {
                if (isFreeTestsAvailable()) {
                    logEvent("onClickImportantQuizTest")
                    return
                }
            }
            QuizType.ART -> {
                if (isFreeTestsAvailable()) {
                    logEvent("onClickArtTest")
                    return
                }
            }
        }

        quizTypeRequest.value = Event(quizType)
    }

    fun resetQuiz() {
        dataRepository.resetCurrentQuiz()
    }
}
