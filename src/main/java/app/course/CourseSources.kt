package app.course

import app.config3.FirestoreSource
import app.config4.ClientQueryParams
import app.config4.Feature
import app.content.Question
import app.content.Subtopic
import app.content.Topic
import app.questions.QuestionsRepository
import app.quiz.progress.GetSubtopicsUseCase
import app.quiz.progress.GetTopicsUseCase
import app.quiz.progress.requests
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Loading, Idle and Failure pass on; a Success goes on as the flow [transform] makes of its value,
 * and a newer result drops the flow of the one before.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<Result<T>>.flatMapSuccess(transform: suspend (T) -> Flow<Result<R>>): Flow<Result<R>> =
    flatMapLatest { result ->
        when (result) {
            is Success -> transform(result.value)
            is Failure -> flowOf(Failure(result.error))
            Loading -> flowOf(Loading)
            Idle -> flowOf(Idle)
        }
    }

/** The feature's topics in the order of its item references (FilterTopicsSuspend), as the topics state changes. */
@Suppress("UNCHECKED_CAST")
fun GetTopicsUseCase.topicsOf(feature: Feature): Flow<Result<List<Topic>>> =
    (stateFlow as Flow<Result<Map<String, Topic>>>).map(FilterTopicsSuspend(feature)::invoke)

/** The class's subtopics by id, as the subtopics state changes. */
fun GetSubtopicsUseCase.subtopicsById(): Flow<Result<Map<String, Subtopic>>> = requests

/**
 * The questions of every collection the topics and subtopics name ([resolve]: one naming none
 * takes the course's), by collection and then by id; Loading until each collection has loaded, and
 * the first Failure if one fails.
 */
fun FirestoreSource.questions(
    queryParams: ClientQueryParams,
    topics: List<Topic>,
    subtopicsById: Map<String, Subtopic>,
    resolve: (String) -> String,
): Flow<Result<Map<String, Map<String, Question>>>> {
    val collections = (topics.map { it.questionsCollection } + subtopicsById.values.map { it.questionsCollection })
        .map(resolve).filter { it.isNotEmpty() }.distinct()
    if (collections.isEmpty()) return flowOf(Success(emptyMap()))
    val flows = collections.map { QuestionsRepository(firestore, it).getQuestionsFlow(queryParams) }
    return combine(flows) { results ->
        val merged: Result<Map<String, Map<String, Question>>> = results.firstOrNull { it is Failure } as Failure?
            ?: if (results.all { it is Success }) Success(collections.zip(results.map { (it as Success).value }).toMap()) else Loading
        merged
    }
}
