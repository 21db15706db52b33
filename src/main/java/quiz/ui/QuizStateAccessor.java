/*
 * No-argument callback whose kind code picks one of eight branches on the view model. Kinds 0 to 4
 * return current state: the preferences, the feature id (kinds 1 and 3 alike), the feature
 * preferences, or the questions Result. Kind 5 sends an empty string to onQuizAction. Kind 6 and
 * every other code call onRetryHandler with the default quiz length, negated for kind 6.
 */
package quiz.ui;

import app.result.Result;
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences;
import com.zalvovik.testapp.ui.quiz.customization.QuizFeatureCustomizationPreferences;

public final class QuizStateAccessor implements kotlin.jvm.functions.Function0 {
    public final QuizScreenViewModel viewModel;
    public final int kind;

    public QuizStateAccessor(QuizScreenViewModel quizScreenViewModel, int i) {
        this.kind = i;
        this.viewModel = quizScreenViewModel;
    }

    @Override
    public final Object invoke() {
        Object unit = null;
        switch (this.kind) {
            case 0:
                return (QuizCustomizationPreferences) this.viewModel.outputState.getValue();
            case 1:
                // Kinds 1 and 3 return the same value.
                return ((QuizCustomizationPreferences) this.viewModel.outputState.getValue()).featureId;
            case 2:
                return (QuizFeatureCustomizationPreferences) this.viewModel.currentFeaturePreferences.getValue();
            case 3:
                return ((QuizCustomizationPreferences) this.viewModel.outputState.getValue()).featureId;
            case 4:
                return (Result) this.viewModel.getQuizQuestionsState.getValue();
            case 5:
                // Fires the action with an empty string and returns Unit.
                this.viewModel.onQuizAction.invoke("");
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 6:
                // Example: defaultQuizLength 10 sends -10 here and 10 in the default branch.
                this.viewModel.onRetryHandler.invoke(Integer.valueOf(this.viewModel.defaultQuizLength * -1));
                unit = kotlin.Unit.INSTANCE;
                return unit;
            // Every unlisted kind, negatives included, ends here.
            default:
                this.viewModel.onRetryHandler.invoke(Integer.valueOf(this.viewModel.defaultQuizLength));
                unit = kotlin.Unit.INSTANCE;
                return unit;
        }
    }
}
