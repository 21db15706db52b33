/*
 * Drives a single subtopic screen and generates a theory quiz from the questions not yet
 * completed. The subtopic comes from the "subtopic_id" saved-state entry. It is combined with
 * repository progress to get the outstanding question ids. When requestReset fires,
 * subtopicQuestionIds looks those ids up in the theory question map and asks the repository to
 * build a quiz. It raises processIsLoading meanwhile, and currentQuizGenerated lowers the flag
 * when the repository's quiz emits. A separate path turns a videoQuizEvent id into the current
 * quiz, wrapped as an ErrorResource.
 */
package com.zalvovik.testapp.ui.course

import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import com.zalvovik.testapp.data.QuizEntity
import com.zaldenix.knowfastapp.core.models.content.Subtopic

import content.ContentViewModelDelegate

import extensions.combineWith

import timber.log.Timber

import livedata.toData

import repository.DataRepository

import resource.ErrorResource

import review.InAppReviewService

import util.TripleMediatorLiveData

class CourseViewModel(
    savedStateHandle: SavedStateHandle,
    private val dataRepository: DataRepository,
    private val inAppReviewService: InAppReviewService,
    private val contentViewModelDelegate: ContentViewModelDelegate
) : ViewModel(), ContentViewModelDelegate by contentViewModelDelegate {

    val subtopicWithQuestions =
        observeSubtopic(savedStateHandle.get<String>("subtopic_id") ?: "").asLiveData()
    val subtopic = subtopicWithQuestions.toData()

    val subtopicQuestionIdsToComplete = Transformations.map(
        subtopic.combineWith(dataRepository.mObservableSubtopicProgress),
        IncompleteSubtopicsMapper()
    )

    /**
     * This lambda runs only on emissions while observed, which is after construction, so
     * processIsLoading, declared below, is initialized by then.
     */
    val currentQuizGenerated = dataRepository.observableQuiz.map {
        processIsLoading.value = false
        it
    }

    val processIsLoading = MutableLiveData<Boolean>(false)
    val loadingMediator = MediatorLiveData<Boolean>()

    /**
     * MapCastMapper returns its input unchanged, so this emits the repository's map as is.
     */
    val subtopicProgress = Transformations.map(dataRepository.mSubtopicProgress, MapCastMapper())

    private val retryGenerateQuiz = MutableLiveData<ErrorResource<Unit>>()
    val selectedVideoUrl = MutableLiveData<ErrorResource<String>>(ErrorResource(""))
    private val retryQuiz = MutableLiveData<ErrorResource<Unit>>()
    val recallVideoClick: oh.e0_2<ErrorResource<Subtopic>> = i9.a_2.b()
    val videoQuizEvent = MutableLiveData<ErrorResource<String>>()

    /**
     * Emits true only in the branch that calls generateTheoryQuiz. Every other combination of the
     * three sources emits false.
     */
    val subtopicQuestionIds = TripleMediatorLiveData(
            retryGenerateQuiz, subtopicQuestionIdsToComplete,
            observeTheoryQuestionsLive()
        ).map { (retryEvent, questionIds, questionsMapped) ->
            if (retryEvent?.getContentIfNotHandled() != null && questionIds != null) {
                processIsLoading.value = true
                questionsMapped?.let { questionMap ->
                    Timber.d("Process quiz subtopic question ids were $questionIds")
                    if (questionIds.isNotEmpty()) {
                        // Ids missing from the question map are dropped. For example, with ids [a,
                        // b, c] and only a and c mapped, a two-question quiz is generated.
                        val questions = questionIds.mapNotNull { questionMap[it] }
                        if (questions.isEmpty()) {
                            processIsLoading.value = false
                            Timber.d("Question ids were not found. Can't generate quiz")
                        } else {
                            dataRepository.generateTheoryQuiz(questions)
                            return@map true
                        }

                    } else {
                        // No outstanding ids leaves nothing to quiz on, so loading stops and
                        // retryQuiz receives a new event.
                        processIsLoading.value = false
                        retryQuiz.value = ErrorResource(Unit)
                    }
                }
            }
            return@map false
        }

    /**
     * Each videoQuizEvent switches to the repository's quiz for the id carried in that event.
     * EventWrapper then wraps every loaded quiz in a fresh ErrorResource.
     */
    val videoQuizComplete = Transformations.map(
        Transformations.switchMap(videoQuizEvent) { sta ->
            Timber.d("Quiz complete event triggered for ${sta.content}, event handled: ${sta.hasBeenHandled}")
            val dataToEmit = dataRepository.getCurrentQuiz(sta.getContentIfNotHandled() ?: "")
            dataToEmit
        },
        EventWrapper()
    )

    init {
        Timber.d("Initialized")
    }

    class IncompleteSubtopicsMapper :
        androidx.arch.core.util.Function<Pair<Subtopic?, Map<String, Boolean>?>, List<String>> {
        /**
         * With question ids [q1, q2, q3] and progress {q1: true, q2: false}, the result is [q2,
         * q3]. Null progress returns all ids, and a null subtopic returns an empty list.
         */
        override fun apply(input: Pair<Subtopic?, Map<String, Boolean>?>): List<String> {
            val (subtopic, progress) = input
            if (subtopic != null && progress != null) {
                val incompleteSubtopics =
                    subtopic.questionIds.filter { !progress.getOrDefault(it, false) }
                return incompleteSubtopics
            }
            return subtopic?.questionIds ?: emptyList()
        }
    }

    fun requestReset() {
        // A new event object each time lets subtopicQuestionIds treat every call as a fresh
        // request.
        retryGenerateQuiz.value = ErrorResource(Unit)
    }


    fun updateVideoUrl(videoUrl: String) {
        // The URL is stored only while the content is still the empty string it was initialized
        // with, so the first URL passed in is kept and later calls do nothing.
        if (selectedVideoUrl.value?.content.equals("")) {
            selectedVideoUrl.value = ErrorResource(videoUrl)
        }
    }

    fun resetCurrentQuiz() {
        dataRepository.resetCurrentQuiz()
    }

    class MapCastMapper : Function<Map<String, Int>, Map<String, Int>> {
        override fun apply(input: Map<String, Int>): Map<String, Int> {
            return input
        }
    }

    /**
     * Adapts a plain QuizEntity into the ErrorResource type that videoQuizComplete exposes.
     */
    class EventWrapper: Function<QuizEntity, ErrorResource<QuizEntity>>{
        override fun apply(value: QuizEntity): ErrorResource<QuizEntity> {
            return ErrorResource(value)
        }
    }
}
