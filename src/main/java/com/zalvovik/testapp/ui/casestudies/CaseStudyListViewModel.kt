/*
 * Turns a topic selection into either a navigation event or the loading of that topic's questions.
 * A value set on selectedTopicEvents is checked against the stored case study results. A passed
 * topic sends navigationEvents, and any other topic goes to questionLoadEvents, whose handler
 * stores the topic's loaded questions in the repository. Both handlers live inside LiveData maps,
 * so they run only while something observes topicCompletedState and questionsLoadedState.
 */
package com.zalvovik.testapp.ui.casestudies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import com.zaldenix.knowfastapp.core.models.content.CaseStudyTopic

import delegates.ContentViewModelDelegate

import events.eventFlow
import events.sendEvent

import extensions.combine

import app.result.filterSuccess

import kotlinx.coroutines.flow.combine

import app.logging.Logger

import repository.DataRepository

import resource.ErrorResource
import app.result.*

import usecase.GetCaseStudyResultsUseCase

class CaseStudyListViewModel(
    private val contentViewModelDelegate: ContentViewModelDelegate,
    getCaseStudyResultsUseCase: GetCaseStudyResultsUseCase,
    private val dataRepository: DataRepository
) : ViewModel(), ContentViewModelDelegate by contentViewModelDelegate {

    /**
     * Ids are listed in the iteration order of the topic map's keys.
     */
    val topicIds = observeCaseStudyTopicsLive().map {
        it.keys.toList()
    }

    private val caseStudyResults = getCaseStudyResultsUseCase(Unit)
    private val caseStudyResultsLiveData = caseStudyResults.filterSuccess().asLiveData()

    private val combinedResources = observeCaseStudyQuestionsFlow.combine(caseStudyResults) { questionsResult, resultsResult ->
        when {
            questionsResult == Loading || resultsResult == Loading -> Loading
            questionsResult is Failure -> questionsResult
            resultsResult is Failure -> resultsResult
            questionsResult == Idle || resultsResult == Idle -> Idle
            questionsResult is Success<*> && resultsResult is Success<*> -> Success(Unit)
            else -> Loading
        }
    }.asLiveData()

    /**
     * Each selection is read through getContentIfNotHandled by topicCompletedState.
     */
    val selectedTopicEvents = MutableLiveData<ErrorResource<CaseStudyTopic>>()
    private val questionLoadEvents = MutableLiveData<ErrorResource<CaseStudyTopic>>()
    val navigationEvents = eventFlow<ErrorResource<CaseStudyTopic>>()

    init {
        Logger.log("Initialized")
    }

    val topicCompletedState: LiveData<Boolean> = selectedTopicEvents
        .combine(caseStudyResultsLiveData)
        .map { (topicResource, topicResults) ->
            var isEventHandled = false

            // The state is true only when a selection was taken and the results were present. For
            // example, topic 3 with no stored result, or one that is not passed, is sent on to
            // questionLoadEvents.
            topicResource?.getContentIfNotHandled()?.let { topic ->
                topicResults?.let {
                    val caseStudyResult = it[topic.id]
                    if (caseStudyResult?.isPassed() == true) {
                        navigationEvents.sendEvent(topic)
                    } else {
                        // This write feeds questionsLoadedState and uses setValue, so it needs the
                        // main thread.
                        questionLoadEvents.value = ErrorResource(topic)
                    }

                    isEventHandled = true
                }
            }

            isEventHandled
        }

    val questionsLoadedState: LiveData<Boolean> = questionLoadEvents
        .combine(observeCaseStudyQuestions())
        .map { (topicResource, questions) ->
            var isEventHandled = false
            topicResource?.getContentIfNotHandled()?.let { topic ->
                questions?.let { questions ->
                    val caseStudyQuestions = topic.questionIds.mapNotNull { questionId ->
                        questions[questionId]
                    }

                    // If nothing matches, the event is only logged, nothing is stored and the
                    // state stays false.
                    if (caseStudyQuestions.isEmpty()) {
                        Logger.log("Case study questions for topic ${topic.id} were empty")
                    } else {
                        dataRepository.setSelectedCaseStudyQuestions(topic, caseStudyQuestions)
                        isEventHandled = true
                    }
                }
            }

            isEventHandled
        }

}
