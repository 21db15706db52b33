package app.course2

import app.di.AppDefaults
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The quiz setup of a feature from the defaults under key "b"; a feature without one gets the default setup. */
fun QuizViewModel.featureClientSetup(featureId: String): Flow<QuizFeatureClientSetup> =
    flowOf((AppDefaults.quizSetups["b"] as Map<*, *>?)?.get(featureId) as QuizFeatureClientSetup? ?: QuizFeatureClientSetup())
