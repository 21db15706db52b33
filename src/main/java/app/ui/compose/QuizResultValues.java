/*
 * Derives one quiz result figure per kind from a QuizResultParameters: the raw percentage, the
 * rounded percentage, a pass flag, or, for any other kind, the title. The static helpers build an
 * instance and invoke it at once, so every call recomputes the value.
 */
package app.ui.compose;

import com.zalvovik.testapp.ui.quiz.result.QuizResultParameters;

import kotlin.jvm.functions.Function0;

import java.lang.Math;

public final class QuizResultValues implements Function0 {
    public final QuizResultParameters parameters;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Share of correct answers in percent, 0 when there is nothing to count.
                QuizResultParameters quizResultParameters = parameters;
                int total = quizResultParameters.getTotalQuestions();
                double percentage = 0.0;
                // A zero total returns 0.0 instead of dividing by zero. For example, score 7 of
                // total 8 gives 7 * 100.0 / 8 = 87.5.
                if (total != 0) {
                    percentage = quizResultParameters.getScore();
                    if (percentage != 0) {
                        percentage = percentage * 100.0 / total;
                    } else {
                        percentage = 0.0;
                    }

                }

                return percentage;
            }
            case 1:
                // Math.round on a double yields a long, so 87.5 becomes 88 and 87.4 becomes 87.
                return Math.round(((Number) parameters.getPercentage()).doubleValue());
            case 2:
                QuizResultParameters params = parameters;
                // Passing is inclusive: 70.0 against a pass percentage of 70 returns true. The
                // check uses getPercentage, not the value computed in case 0.
                return ((Number)params.getPercentage()).doubleValue() >= params.getPassPercentage();
            default:
                // Any kind outside 0 to 2 falls through to here and returns the title.
                return parameters.getTitle();
        }
    }

    // The values QuizResultParameters computes lazily, one kind each.
    public static Object percentage(QuizResultParameters parameters) {
        return new QuizResultValues(parameters, 0).invoke();
    }

    public static Object roundedPercentage(QuizResultParameters parameters) {
        return new QuizResultValues(parameters, 1).invoke();
    }

    public static Object passed(QuizResultParameters parameters) {
        return new QuizResultValues(parameters, 2).invoke();
    }

    public QuizResultValues(QuizResultParameters parameters, int kind) {
        super();
        this.kind = kind;
        this.parameters = parameters;
    }
}
