package quiz.ui

import app.quiz.QuizSessionViewModel
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The client setup of a feature from the class's quiz setups by feature id; the default setup when the feature has none (no feature chosen yet). */
fun QuizSessionViewModel.quizFeatureClientSetup(featureId: String): Flow<QuizFeatureClientSetup> =
    configDelegate.resultFlow().map { setups -> (setups as Map<*, *>?)?.get(featureId) as QuizFeatureClientSetup? ?: QuizFeatureClientSetup() }
