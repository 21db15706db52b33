/*
 * Renders the quiz screen's bottom action. When a feature and a positive question count are set,
 * it shows a wide generate button, but only if the selection and question-list state allow it.
 * Otherwise it shows a locked button when the user is not premium, the config loaded, and no free
 * quizzes remain. State arrives as untyped holders and is cast on each read, so the constructor's
 * arguments must hold QuizCustomizationPreferences, QuizFeatureCustomizationPreferences, Boolean
 * and Number values as read below. The only constructor shown fixes the index at 0.
 */
package quiz.ui

import actions.IndexedAction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.GenerateButtonContent
import com.zalvovik.testapp.ui.common.isNoneSelected
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences
import com.zalvovik.testapp.ui.quiz.customization.QuizFeatureCustomizationPreferences
import quiz.QuizQuestionsOutput
import app.result.Idle
import app.result.Success
import app.result.dataOrNull
import app.result.Result

class QuizStatusContent {
    /**
     * Selects the branch in invoke; any value other than 0 throws IllegalArgumentException during
     * composition.
     */
    private val index: Int
    private val owner: Any?
    private val expandedState: MutableState<*>
    private val outputState: MutableState<*>
    private val preferencesState: MutableState<*>
    private val listState: MutableState<*>
    /**
     * Holds freeQuizLeftState, which invoke reads as a MutableState containing a Number.
     */
    private val quotaOrAction: Any?
    private val resourceOrSetup: Any?
    private val premiumState: State<*>

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                val quizController = owner as QuizScreenViewModel
                // Both a non-empty featureId and at least one question are needed for the generate
                // branch; if either is missing, the locked-button check runs instead.
                if ((outputState.value as QuizCustomizationPreferences).featureId.isNotEmpty() &&
                    (outputState.value as QuizCustomizationPreferences).numberOfQuestions > 0
                ) {
                    // The generate button needs the required selections and a non-empty category list.
                    val showGenerateButton =
                        if ((!quizController.hasSelectableCategories() ||
                                !(preferencesState.value as QuizFeatureCustomizationPreferences).selectedSubtopics.isNoneSelected()) &&
                            (!quizController.hasSubtopicQuestions() ||
                                !(preferencesState.value as QuizFeatureCustomizationPreferences).selectedCategories.isNoneSelected())
                        ) {
                            // Reached only when the selections pass: for example, with selectable
                            // categories enabled and no subtopic selected, the button is already
                            // hidden. Idle also hides it, a Success with zero or null questions
                            // hides it, and any other result shows it.
                            if (listState.value != Idle) {
                                if (listState.value is Success<*>) {
                                    (((listState.value as Result<*>).dataOrNull() as QuizQuestionsOutput?)?.questions?.size ?: 0) > 0
                                } else {
                                    true
                                }
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    if (showGenerateButton) {
                        FloatingActionButton(
                            onClick = remember(expandedState, quizController) {
                                IndexedAction(15, quizController, expandedState)
                            },
                            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                            containerColor = MaterialTheme.colorScheme.primary,
                            elevation = if (expandedState.value as Boolean) {
                                // While expanded, the button has zero elevation in every
                                // interaction state; when collapsed it uses the default elevation.
                                FloatingActionButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp)
                            } else {
                                FloatingActionButtonDefaults.elevation()
                            },
                            content = { GenerateButtonContent(expandedState, 5)() }
                        )
                    } else {
                        android.support.v4.media.session.h()
                    }
                } else if (!(premiumState.value as Boolean) && resourceOrSetup is Success<*> &&
                    ((quotaOrAction as MutableState<*>).value as Number).toLong() <= 0L
                ) {
                    // Shown only for non-premium users with a Success resource and a free-quiz
                    // count of zero or less. Converting to Long accepts any Number type, so 0 or
                    // -1 shows the button and 1 hides it.
                    FloatingActionButton(
                        onClick = remember(quizController) { QuizStateAccessor(quizController, 5) as () -> Unit },
                        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                        containerColor = MaterialTheme.colorScheme.primary,
                        content = { QuizButtonContent.extendedFabWithLock.Content() }
                    )
                }
            }

            // Index 1 (the sheet layout of a SheetController) is constructed nowhere in the tree; it stands in QuizStatusContentParts.kt.
            else -> throw IllegalArgumentException("index $index")
        }
    }

    /**
     * Maps the arguments onto shared fields: resource goes to resourceOrSetup and
     * freeQuizLeftState goes to quotaOrAction.
     */
    constructor(
        quizController: QuizScreenViewModel,
        expandedState: MutableState<*>,
        resource: Result<*>,
        outputState: MutableState<*>,
        preferencesState: MutableState<*>,
        listState: MutableState<*>,
        premiumState: State<*>,
        freeQuizLeftState: MutableState<*>
    ) {
        // Fixed at 0, so invoke always takes the generate/locked branch for objects built here.
        index = 0
        owner = quizController
        this.expandedState = expandedState
        resourceOrSetup = resource
        this.outputState = outputState
        this.preferencesState = preferencesState
        this.listState = listState
        this.premiumState = premiumState
        quotaOrAction = freeQuizLeftState
    }
}
