/*
 * A no-argument callback that, when invoked, sends a value to one of two view-model handlers,
 * chosen by a flag fixed at construction, and returns Unit.
 */
package quiz.ui;

import app.config4.Feature;

public final class ConditionalNavigation implements kotlin.jvm.functions.Function0 {
    public final QuizScreenViewModel viewModel;
    public final Feature feature;
    public final String actionValue;
    public final boolean useFeature;

    public ConditionalNavigation(boolean useFeature, QuizScreenViewModel quizScreenViewModel, Feature feature, String str) {
        this.useFeature = useFeature;
        this.viewModel = quizScreenViewModel;
        this.feature = feature;
        this.actionValue = str;
    }

    @Override
    public final Object invoke() {
        // When true, the stored feature goes to onClickHandler; when false, actionValue goes to
        // onQuizAction, so only the field that matches the flag matters.
        if (this.useFeature) {
            this.viewModel.onClickHandler.invoke(this.feature);
        } else {
            this.viewModel.onQuizAction.invoke(this.actionValue);
        }
        return kotlin.Unit.INSTANCE;
    }
}
