package app.progress2

import app.config4.ContentKind
import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters

/**
 * The parameters that reopen this saved result: its score and answers, with the type, items, pass
 * mark and title of its feature. The questions collection is the feature's first item reference.
 */
fun QuizResult.toQuizResultParameters(
    collectionType: ContentKind,
    contentRef: List<String>,
    quizType: CollectionType,
    passPercentage: Double,
    title: String
): QuizResultParameters = QuizResultParameters(
    resultId = id,
    featureId = featureId,
    featureType = collectionType,
    featureQuestionsCollection = contentRef.firstOrNull().orEmpty(),
    featureResultCollection = quizType,
    passPercentage = passPercentage,
    title = title,
    score = answers.values.count { it.correct },
    totalQuestions = answers.size,
    // Every wrongly answered question, in the order the answers were stored.
    remainingIncorrectQuestionIds = answers.filterValues { !it.correct }.keys.toList(),
    scoreMap = answers.mapValues { it.value.correct },
    durationSeconds = when (this) {
        is FixedScoreQuizResult -> durationSeconds
        is SimpleQuizResult -> durationSeconds
        else -> -1L
    },
    legacy = (this as? FixedScoreQuizResult)?.legacy ?: (this as? SimpleQuizResult)?.legacy ?: false
)
