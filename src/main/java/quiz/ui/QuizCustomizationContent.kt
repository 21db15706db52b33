/*
 * Builds the quiz customization list by acting as a function over LazyListScope. Invoking it adds
 * one keyed item per section in a fixed order: type, an optional method picker, optional topic and
 * sign-category filters, number of questions, other options and a footer spacer. Which optional
 * sections appear is decided from the view model and from state values read at the moment of
 * invocation, so the list must be rebuilt for later changes to those checks to show. The State
 * holders themselves are handed to the section composables, which read them when they recompose.
 */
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
    val viewModel: QuizScreenViewModel,
    val featuresResult: Result<*>,
    val sectionMap: Map<*, *>,
    val premiumState: State<*>,
    val classIdState: State<*>,
    val freeQuizLeftState: MutableState<*>,
    val outputState: MutableState<*>,
    val subtopicsByTopicsState: MutableState<*>,
    val selectableCategoriesState: MutableState<*>,
    val featurePreferencesState: MutableState<*>,
    val getQuizQuestionsState: State<*>,
): (LazyListScope) -> Unit {
    override fun invoke(lazyColumnState: LazyListScope) {
        // Keys come from QuizSection so each section keeps its identity and item state when
        // optional sections before it appear or disappear.
        lazyColumnState.item(key = QuizSection.Type) {
            QuizTypeContent(
                featuresResult,
                sectionMap,
                premiumState,
                viewModel,
                classIdState,
                freeQuizLeftState,
                outputState
            )
        }
        // The method picker is added only when the current feature offers a real choice, meaning
        // two or more supported methods. With a single method it is left out.
        if (viewModel.currentFeatureClientSetup.value.supportedMethods.size > 1) {
            lazyColumnState.item(key = QuizSection.QuizMethod) {
                QuizMethodContent(viewModel, viewModel.currentFeatureAppPreferences, viewModel.currentFeatureClientSetup)
            }
        }
        if (viewModel.hasSelectableCategories()) {
            // The state is held as MutableState<*> and cast here, unchecked, to a result mapping
            // topic names to sets of subtopics, so the caller must supply that shape.
            val subtopicsState = subtopicsByTopicsState as State<Result<Map<String, Set<String>>>>
            // A successful but null or empty map adds no item. Loading adds the section with a
            // spinner, and any other result, such as an error, adds nothing.
            when (subtopicsState.value){
                is Success -> {
                    val subtopics = subtopicsState.value.dataOrNull()
                    if (subtopics != null && subtopics.isNotEmpty()) {
                        lazyColumnState.item(key = QuizSection.TopicsFilter) {
                            TopicsFilterSection {
                                TopicsFilterContent(viewModel, featurePreferencesState, subtopicsState)
                            }
                        }
                    }
                }
                Loading -> {
                    // The spinner uses the same TopicsFilter key as the loaded content, so the
                    // loaded content takes over the same slot when the result arrives.
                    lazyColumnState.item(key = QuizSection.TopicsFilter) {
                        TopicsFilterSection {
                            LoadingIndicator()
                        }
                    }
                }
                else -> {}
            }
        }
        if (viewModel.hasSubtopicQuestions()) {
            // Mirrors the topics block with a result holding a set of category names. A null or
            // empty successful set is skipped, loading shows a spinner under the
            // SignCategoriesFilter key, and other results add nothing.
            val categoriesState = selectableCategoriesState as State<Result<Set<String>>>
            when (categoriesState.value){
                is Success -> {
                    val categories = categoriesState.value.dataOrNull()
                    if (categories != null && categories.isNotEmpty()) {
                        lazyColumnState.item(key = QuizSection.SignCategoriesFilter) {
                            SignCategoriesFilterSection {
                                SignCategoriesFilterContent(viewModel, featurePreferencesState, categoriesState)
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
        // From here on, sections are added unconditionally, whatever the feature supports.
        lazyColumnState.item(key = QuizSection.NumberOfQuestions) {
            NumberOfQuestionsContent(featuresResult, outputState, viewModel)
        }
        lazyColumnState.item(key = QuizSection.Other) {
            OffersFilter(viewModel, outputState, featuresResult, premiumState, freeQuizLeftState, getQuizQuestionsState)
        }
        // The footer spacer (QuizComposables.LambdaEighth) keeps the last section clear of the start button.
        lazyColumnState.item(key = QuizSection.Footer) {
            QuizButtonContent.itemSpacer.Content()
        }
    }
}
