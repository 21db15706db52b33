package quiz.ui

import app.billing3.RemoteStore
import app.billing3.ScreenActions
import app.logging.Logger
import kotlinx.coroutines.flow.Flow
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup

// The collectors QuizScreenViewModel starts in its init block.

/** Logs each update of the class's feature setups. */
class UserUpdateHandler(private val viewModel: QuizScreenViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(setups: Any?) {
        Logger.debug("feature setups updated: $setups", "QuizCustomizationUi")
    }
}

/**
 * Logs the subscription state as it changes: kind 0 with the feature setups it is paired with,
 * 1 alone.
 */
class AccountStateHandler(private val viewModel: QuizScreenViewModel, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        Logger.debug("account state ($kind): $state", "QuizCustomizationUi")
    }
}

/** Keeps the client setup of the selected feature from the class's quiz setups by feature id. */
class FeaturesUpdateHandler(private val viewModel: QuizScreenViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(setups: Any?) {
        val setup = (setups as Map<*, *>?)?.get(viewModel.outputState.value.featureId) as QuizFeatureClientSetup?
        viewModel.currentFeatureClientSetup.value = setup ?: QuizFeatureClientSetup()
    }
}

/** Applies each new customization output: saves it and hands the selection to the questions use case. */
class OutputStateHandler(private val viewModel: QuizScreenViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(preferences: Any?) {
        QuizPreferenceSaver(viewModel).save(preferences as QuizCustomizationPreferences)
    }
}

/** Pairs the selected feature id with the class's feature setups. */
class SelectionUserHandler(private val viewModel: QuizScreenViewModel) : suspend (Any?, Any?) -> Pair<Any?, Any?> {
    override suspend fun invoke(featureId: Any?, setups: Any?): Pair<Any?, Any?> = Pair(featureId, setups)
}

/** The subscription state: true while the user has premium. */
fun ScreenActions.accountState(): Flow<Boolean> = isPremium()

/** The results state of the quiz features. */
fun RemoteStore.quizFlow(): Flow<*> = statusFlow()

/** The result events of the results store. */
fun RemoteStore.resultFlow(): Flow<*> = historyFlow()
