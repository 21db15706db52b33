package quiz.ui2;

import app.auth.ui.ComposeBuilder;
import app.content.Question2;
import app.ui.content.ScreenContent;
import com.zalvovik.testapp.ui.quiz.quiz.QuizViewModel;

import java.util.List;

/**
 * Composable body of the quiz screen that passes three child lambdas and the navigator to one
 * screen scaffold.
 */
public final class QuizContentLambda implements zc.e_2 {

    public final K.d_2 questionState;
    public final  QuizViewModel quiz;
    public final Question2 question;
    public final boolean showNext;
    public final List answers;
    public final k4.j_2 navigator;

    public QuizContentLambda(k4.j_2 navigator, K.d_2 questionState, List answers, QuizViewModel quiz, boolean showNext, Question2 question) {
       this.navigator = navigator;
        this.questionState = questionState;
        this.answers = answers;
        this.quiz = quiz;
        this.showNext = showNext;
        this.question = question;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        c0.p_2 composer = (c0.p_2) object;
        // Skip when no argument changed and the composer allows it.
        if ((((Number)object2).intValue() & 3) == 2 && composer.x()) {
            composer.K();
        } else {

                // Each k0.b.b key has to stay stable so the remembered lambda is reused across
                // recompositions instead of being recreated.
                k0.a_2 composableLambda4 = k0.b.b(-647999611, new ScreenContent(6,questionState, answers), composer);
                k0.a_2 composableLambda5 = k0.b.b(1283126023, new ScreenContent(7,questionState, quiz), composer);
                   k0.a_2 composableLambda6 = k0.b.b(-1598200208, new ComposeBuilder(3,quiz,question,showNext), composer);
                   Z5.b.i(composableLambda4, null, composableLambda5, composableLambda6,
                           0.0f, null, null, navigator, composer, 3462, 114);

        }
        return mc.D_2.a;
    }
}
