package quiz.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import app.result.Result
import app.result.dataOrNull
import app.result.Success
import app.result.Loading

// Builds the sections of the quiz customization list.
internal class QuizCustomizationContent(
    val viewModel: QuizViewModel,
    val topicsResult: Result<Map<String, Any>>,
    val topicNames: Map<String, Any>,
    val subtopicsFilterState: MutableState<Result<Map<String, Any>>>,
    val signCategoriesFilterState: MutableState<Result<Map<String, Any>>>,
    val offeredFiltersState: MutableState<Result<Map<String, Any>>>,
    val numberOfQuestionsState: MutableState<Result<Map<String, Any>>>,
    val clientSetupState: MutableState<QuizFeatureClientSetup>,
    val quizStatusState: MutableState<Result<Map<String, Any>>>,
    val preferencesState: MutableState<Result<Map<String, Any>>>,
    val filtersState: MutableState<Result<Map<String, Any>>>,
): (LazyListScope) -> Unit {
    /**
     * Sections are emitted in a fixed order: type, quiz method, topics filter, sign categories
     * filter, number of questions, other filters, footer. Each key is a distinct QuizSection, so
     * no key is used twice in one pass.
     */
    override fun invoke(lazyColumnState: LazyListScope) {
        lazyColumnState.item(key = QuizSection.Type) {
            QuizTypeContent(
                topicsResult,
                topicNames,
                subtopicsFilterState,
                viewModel,
                signCategoriesFilterState,
                offeredFiltersState,
                numberOfQuestionsState
            )
        }
        // The method picker appears only when more than one quiz method is enabled. With zero or
        // one method there is nothing to choose.
        if (clientSetupState.value.quizMethodsEnabled.size > 1) {
            lazyColumnState.item(key = QuizSection.QuizMethod) {
                QuizMethodContent(viewModel, quizStatusState, clientSetupState)
            }
        }
        if (viewModel.isTopicFilterEnabled()) {
            val subtopicsState: State<Result<Map<String, Subtopic>>> = viewModel.subtopics
            // A success with a null or empty map adds no section, and any other state besides
            // Loading adds nothing either. The section then disappears rather than showing an
            // empty list.
            when (subtopicsState.value){
                is Success -> {
                    val subtopics = subtopicsState.value.dataOrNull()
                    if (subtopics != null && subtopics.isNotEmpty()) {
                        lazyColumnState.item(key = QuizSection.TopicsFilter) {
                            TopicsFilterSection {
                                TopicsFilterContent(viewModel, preferencesState, subtopicsState)
                            }
                        }
                    }
                }
                // While loading, the same key as the loaded section is used, so the list keeps the
                // slot when the data arrives.
                Loading -> {
                    lazyColumnState.item(key = QuizSection.TopicsFilter) {
                        TopicsFilterSection {
                            LoadingIndicator()
                        }
                    }
                }
                else -> {}
            }
        }
        if (viewModel.isSignCategoriesFilterEnabled()) {
            val categoriesState: State<Result<Set<SignCategory>>> = viewModel.signCategories
            // This follows the topics filter: an empty or missing set hides the section, and
            // Loading shows an indicator under the same key.
            when (categoriesState.value){
                is Success -> {
                    val categories = categoriesState.value.dataOrNull()
                    if (categories != null && categories.isNotEmpty()) {
                        lazyColumnState.item(key = QuizSection.SignCategoriesFilter) {
                            SignCategoriesFilterSection {
                                SignCategoriesFilterContent(viewModel, preferencesState, categoriesState)
                            }
                        }
                    }
                }
                Loading -> {
                    lazyColumnState.item(key = QuizSection.SignCategoriesFilter) {
                        SignCategoriesFilterSection {
                            LoadingIndicator()
                        }
                    }
                }
                else -> {}
            }
        }
        lazyColumnState.item(key = QuizSection.NumberOfQuestions) {
            NumberOfQuestionsContent(topicsResult, numberOfQuestionsState, viewModel)
        }
        lazyColumnState.item(key = QuizSection.Other) {
            OffersFilter(viewModel, numberOfQuestionsState, topicsResult, subtopicsFilterState, offeredFiltersState, filtersState)
        }
        // The footer spacer keeps the last section clear of the bottom of the list.
        lazyColumnState.item(key = QuizSection.Footer) {
            ItemSpacer()
        }
    }
}
