/*
 * Builds selector lambdas that pick which question flow to collect from the chosen ids: a
 * transformLatest over the upstream source, or the fallback flow. Because transformLatest is used,
 * each new upstream value cancels work still running for the previous one.
 */
package quiz

import app.content.Question
import data.QuizRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import app.result.Result

internal fun <T> QuestionSourceLambda(
    useCase: GetQuizQuestionsUseCase,
    primarySource: Flow<T>,
    fallbackSource: Flow<Result<List<Question>>>,
    repository: QuizRepository
) = { selectedIds: Pair<Set<String>, Set<String>> ->
    val (topicIds, subtopicIds) = selectedIds
    // Topic selection wins over subtopic selection; with neither, the fallback flow is used.
    when {
        topicIds.isNotEmpty() -> primarySource.transformLatest(TopicsTransformLambda(useCase, repository, topicIds))
        subtopicIds.isNotEmpty() -> primarySource.transformLatest(SubtopicsTransformLambda(useCase, repository, subtopicIds))
        else -> fallbackSource
    }
}

/**
 * This is the single-set form. An empty selection returns fallbackSource itself, and any id makes
 * filteredSource drive SelectionTransformLambda.
 */
internal fun <T> SelectedQuestionSourceLambda(
    useCase: GetQuizQuestionsUseCase,
    fallbackSource: Flow<Result<List<Question>>>,
    filteredSource: Flow<T>,
    repository: QuizRepository
) = { selectedIds: Set<String> ->
    if (selectedIds.isEmpty()) {
        fallbackSource
    } else {
        filteredSource.transformLatest(SelectionTransformLambda(useCase, repository, selectedIds))
    }
}
