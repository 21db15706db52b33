/*
 * Builds the quiz map by running one QuestionFilter over the include list, or over every key of
 * questions when that list is empty, keeping only the ids it accepts.
 */
package quiz

import app.config4.Feature
import app.content.Question

fun generateQuiz(
    classId: String,
    feature: Feature,
    questions: Map<String, Question>,
    includeQuestionIds: List<String> = listOf(),
    excludeQuestionIds: Set<String> = setOf(),
    useFeatureFilter: Boolean,
): Map<String, Question> {
    val questionIdsToProcess = if (includeQuestionIds.isEmpty()) questions.keys else includeQuestionIds

    val filterQuestion = QuestionFilter(
        excludeQuestionIds = excludeQuestionIds,
        questions = questions,
        includeQuestionIds = includeQuestionIds,
        useFeatureFilter = useFeatureFilter,
        classId = classId,
        feature = feature
    )
    val generated = buildMap<String, Question> {
        for (questionId in questionIdsToProcess) {
            // Rejected ids are skipped; a repeated include id keeps its first position, so
            // includes b, a, b yield a map ordered b then a.
            val question = filterQuestion(questionId)?:continue

            this[questionId] = question
        }
    }

    return generated
}
