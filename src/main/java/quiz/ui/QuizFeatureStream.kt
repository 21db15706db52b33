package quiz.ui

import app.quiz.QuizSessionViewModel
import app.result.Result
import kotlinx.coroutines.flow.Flow

/**
 * The feature of the features pipeline by id, as Results: for a quiz feature its QuizFeature, whose
 * updates are the selectable subtopics by topic and events the selectable sign categories.
 */
@Suppress("UNCHECKED_CAST")
fun QuizSessionViewModel.quizFeature(featureId: String): Flow<Result<*>> =
    networkActions.getFeatureStream(featureId) as Flow<Result<*>>
