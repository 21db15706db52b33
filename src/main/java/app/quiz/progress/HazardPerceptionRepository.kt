package app.quiz.progress

import app.config4.ClientQueryParams
import app.content.Question
import app.result.Result
import kotlinx.coroutines.flow.Flow

/** Reads the questions of one collection, by id, for the class and locale asked for. */
interface HazardPerceptionRepository {
    fun getQuestionsFlow(queryParams: ClientQueryParams): Flow<Result<Map<String, Question>>>
}
