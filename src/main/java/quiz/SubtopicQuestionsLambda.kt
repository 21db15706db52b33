/*
 * Resolves selected subtopic ids into the questions filed under them. For each upstream state of
 * the index, FilterSubtopicQuestionsLambda either re-emits that state or, on Success, emits
 * everything from the SubtopicQuestionsLambda flow, which sends Loading and then one Success.
 */
package quiz

import app.content.Question
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

internal fun SubtopicQuestionsLambda(
    useCase: GetQuizQuestionsUseCase,
    subtopicIdsByQuestion: Map<String, Set<String>>,
    questionsById: Map<String, Question>,
    selectedSubtopicIds: Set<String>
): Flow<Result<List<Question>>> = flow {
    // Loading goes out before the lookup, so a collector sees it even when the selection yields no
    // questions.
    emit(Loading)
    useCase.logger.debug(
        "Filtering by subtopics: selectedSubtopicIds size: ${selectedSubtopicIds.size}",
        "GetQuizQuestionsUseCase"
    )

    // The map is read with subtopic ids as keys, and their question ids are merged into a set. For
    // example, subtopics {a, b} with a→{q1, q2} and b→{q2} give {q1, q2}, and unknown subtopics
    // add nothing.
    val selectedQuestionIds = buildSet {
        selectedSubtopicIds.forEach { subtopicId ->
            subtopicIdsByQuestion[subtopicId]?.let { addAll(it) }
        }
    }

    // Ids with no entry in questionsById are dropped, so the list can be shorter than the id set
    // or empty.
    val questions = selectedQuestionIds.mapNotNull { id -> questionsById[id] }
    emit(Success(questions))
}

/**
 * Maps each upstream state of the subtopic-to-question index onto the question flow, as
 * FilterQuestionsLambda does; Success forwards the map together with questionsById and the
 * selected subtopic ids.
 */
internal fun FilterSubtopicQuestionsLambda(
    useCase: GetQuizQuestionsUseCase,
    selectedSubtopicIds: Set<String>,
    questionsById: Map<String, Question>
): suspend FlowCollector<Result<List<Question>>>.(Result<Map<String, Set<String>>>) -> Unit = { result ->
    when (result) {
        is Success -> emitAll(SubtopicQuestionsLambda(useCase, result.value, questionsById, selectedSubtopicIds))
        is Failure -> emit(Failure(result.error))
        Loading -> emit(Loading)
        Idle -> emit(Idle)
    }
}
