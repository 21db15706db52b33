/*
 * Composable body that draws the quiz top app bar. On each composition it wraps three helper
 * objects in remembered composable lambdas and hands them, with the scroll behaviour, to
 * TopAppBars.topAppBar. The helpers are built from the pager state, the answers, the screen state,
 * the current question and the showNext flag. All captured values are fixed at construction, so a
 * new instance is needed whenever any of them changes.
 */
package quiz.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.auth.ui.ComposeBuilder;
import app.content.Question;
import app.ui.content.ScreenContent;
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.TopAppBarScrollBehavior;

import java.util.List;

public final class QuizContentLambda implements kotlin.jvm.functions.Function2 {

    public final PagerState questionState;
    public final  QuizScreenState quiz;
    public final Question question;
    public final boolean showNext;
    public final List answers;
    public final TopAppBarScrollBehavior navigator;

    public QuizContentLambda(TopAppBarScrollBehavior navigator, PagerState questionState, List answers, QuizScreenState quiz, boolean showNext, Question question) {
       this.navigator = navigator;
        this.questionState = questionState;
        this.answers = answers;
        this.quiz = quiz;
        this.showNext = showNext;
        this.question = question;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // When the low two bits of the change mask are 2 and the composer allows skipping, nothing
        // is emitted and the group is jumped over. Any other mask value rebuilds the bar.
        if ((((Number)object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {

                // Each composableLambda key has to stay stable so the remembered lambda is reused across
                // recompositions instead of being recreated.
                ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambda(composer, -647999611, true, new ScreenContent(6,questionState, answers));
                ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambda(composer, 1283126023, true, new ScreenContent(7,questionState, quiz));
                   ComposableLambda composableLambda6 = ComposableLambdaKt.composableLambda(composer, -1598200208, true, new ComposeBuilder(3,quiz,question,showNext));
                   // The three lambdas are created in the same order on every composition, before
                   // this call, so their groups line up between recompositions. The second
                   // argument is null, and the trailing numbers are fixed flags passed with the
                   // composer.
                   material.TopAppBars.INSTANCE.topAppBar(composableLambda4, null, composableLambda5, composableLambda6,
                           0.0f, null, null, navigator, composer, 3462, 114);

        }
        return kotlin.Unit.INSTANCE;
    }
}
