package quiz.ui

import app.billing3.RemoteStore
import app.billing3.ScreenActions
import app.datastore.RemoteConfigContinuation
import app.logging.Logger
import app.result.dataOrNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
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
 * Follows the subscription state as it changes: kind 0 logs it with the feature setups it is
 * paired with; 1 counts the free quizzes left (the config's free tests less the class's completed
 * quizzes) into freeQuizLeftState through TimerTick, anew on each change.
 */
class AccountStateHandler(private val viewModel: QuizScreenViewModel, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        Logger.debug("account state ($kind): $state", "QuizCustomizationUi")
        if (kind == 1) {
            val completed = viewModel.app.configDelegate.clientClassConfig().map { it.dataOrNull()?.totalQuizComplete ?: 0 }
            combine(viewModel.app.remoteConfigRepository.configState, completed, RemoteConfigContinuation(2))
                .onEach(TimerTick(viewModel, null) as suspend (Any?) -> Unit)
                .collect()
        }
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
