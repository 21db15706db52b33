/*
 * Maps a question id to its question, or to null when the exclusion set, a missing entry, the
 * class check, isFlag or the feature's quiz filters reject it.
 */
package quiz

import app.config4.FeatureQuizConfig
import app.config4.Feature
import app.content.Question

class QuestionFilter(
    val excludeQuestionIds: Set<String>,
    val questions: Map<String, Question>,
    val includeQuestionIds: List<String>,
    val useFeatureFilter: Boolean,
    val classId: String,
    val feature: Feature
) : Function1<String, Question?> {
    override fun invoke(questionId: String): Question? {
        if (questionId in excludeQuestionIds) return null

        // The class check applies only when the include list is empty and useFeatureFilter is on;
        // a missing class entry counts as disabled.
        return questions[questionId]
            ?.takeIf { q ->
                if (includeQuestionIds.isNotEmpty()
                ) true
                else useFeatureFilter.not() || q.classes[classId]?.enabled == true
            }
            ?.takeIf { it.isFlag() }
            ?.takeIf {
                val filters = (feature.quizConfig ?: FeatureQuizConfig()).filters
                // Each filter key must map to true in filterFlags, so a missing key rejects; with
                // no filters, none() returns true and every question passes.
                filters.none { key -> it.filterFlags[key] != true }
            }
    }
}
