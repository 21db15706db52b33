/*
 * Emits Loading and then the questions linked to any selected sign. It resolves them in two steps:
 * a sign-to-question-id index first, then an id-to-question map.
 */
package quiz

import app.result.Loading
import app.result.Result
import app.result.Success
import app.content.Question
import kotlinx.coroutines.flow.FlowCollector

class FilterBySignsFlow(
    private val useCase: GetQuizQuestionsUseCase,
    private val selectedSignIds: Set<String>,
    private val questionsBySign: Map<String, MutableSet<String>>,
    private val questionsById: Map<String, Question>
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Result<List<Question>>>) {
        useCase.logger.log("Filtering by signs: selectedSignIds size: ${selectedSignIds.size}", "GetQuizQuestionsUseCase")
        flowCollector.emit(Loading)

        val questionIdsToInclude = buildSet<String> {
            // Unknown sign ids add nothing, and the set stops a question shared by several signs
            // from appearing twice. Ids missing from questionsById are dropped later, so the list
            // can be shorter than this set.
            selectedSignIds.forEach { addAll(questionsBySign[it].orEmpty()) }
        }

        // Emit the questions for the collected ids
        val finalQuestions = questionIdsToInclude.mapNotNullTo(mutableListOf()) { id -> questionsById[id] }
        flowCollector.emit(Success(finalQuestions))
    }
}
