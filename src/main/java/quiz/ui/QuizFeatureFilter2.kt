package quiz.ui

import app.config4.ContentKind
import app.config4.FeatureClassConfig
import app.config4.StatusKind
import app.di.AppDefaults
import app.util2.ConstantsHolder
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector

/**
 * A `FlowCollector<Result>` that narrows a success map of class configs to
 * the classes visible for [featureId], keeping only quiz classes with a
 * usable question range and a matching billing status.
 *
 * [premiumOnly] selects the premium status set; `false` selects the free set.
 * Classes with status `All` are always kept.
 */
internal class QuizFeatureFilter2(
    private val upstream: FlowCollector<Result<*>>,
    private val featureId: String,
    private val premiumOnly: Boolean,
) : FlowCollector<Result<*>> {

    /**
     * Only Success is narrowed. Failure keeps its error, and Loading and Idle pass through as they
     * are.
     */
    override suspend fun emit(value: Result<*>) {
        val rewrappedResult: Result<*> = when (value) {
            is Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                val classConfigsById = value.value as Map<String, FeatureClassConfig>
                ConstantsHolder.defaultInstance.debug()

                // The class ids this feature's setup declares as visible.
                val quizSetupState = AppDefaults.quizSetups[featureId]
                // A feature with no setup entry has no visible ids, so the result becomes Idle.
                val visibleClassIds = quizSetupState?.keys ?: emptySet()

                // Map each visible class id to its config.
                val visibleClassConfigs = visibleClassIds.mapNotNull { classId ->
                    val classConfig = classConfigsById[classId] ?: return@mapNotNull null
                    classId to classConfig
                }.toMap()

                // Filter by billing status and quiz question availability.
                val filteredConfigs = visibleClassConfigs
                    .filter { (_, classConfig) ->
                        val statusKind = classConfig.statusKind
                        // Status All passes in both modes. For example, premiumOnly = false keeps
                        // All and Free and drops Premium.
                        statusKind == StatusKind.All || (
                            if (premiumOnly) statusKind == StatusKind.Premium
                            else statusKind == StatusKind.Free
                            )
                    }
                    .filter { (_, classConfig) ->
                        val contentKind = classConfig.contentKind()
                        // min = 1, max = 5 is kept. min = 0, min = 4 with max = 3, or a null
                        // quizConfig is dropped.
                        contentKind == ContentKind.Quiz &&
                            // Quiz config present with min > 0 and max >= min.
                            classConfig.quizConfig?.let { quizConfig ->
                                quizConfig.min > 0 && quizConfig.max >= quizConfig.min
                            } == true
                    }

                // An empty result becomes Idle rather than Success(emptyMap), so downstream never
                // receives an empty Success.
                if (filteredConfigs.isNotEmpty()) Success(filteredConfigs) else Idle
            }
            is Failure -> Failure(value.error)
            Loading -> Loading
            Idle -> Idle
        }
        upstream.emit(rewrappedResult)
    }
}
