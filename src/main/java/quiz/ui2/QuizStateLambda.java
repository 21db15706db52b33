/*
 * Composable body that decides which action the quiz should offer and animates it into view. It
 * reads the completion flag and the current answers from two providers. From these, plus the
 * loading flag, the answers state and the question, it derives a QuizState. QuizComposableLambda
 * is shown inside AnimatedVisibility only when that state is not None. Entry slides in vertically
 * on a spring, and exit has no transition.
 */
package quiz.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.content.QuestionType;
import app.content.Question;
import app.docs.MappingFunction;
import app.ui.list.QuizComposableLambda;
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState;

import java.util.List;
import java.util.Map;

public final class QuizStateLambda implements kotlin.jvm.functions.Function2 {

   /**
    * Must return a non-null Boolean, because the result is unboxed in invoke.
    */
   public final kotlin.jvm.functions.Function0 isCompleteProvider;
    public final kotlin.jvm.functions.Function0 answersProvider;
    public final boolean loading;

    public final QuizScreenState quizViewModel;
    public final List questions;

    /**
     * Its value is cast to Map and compared by size with the question list.
     */
    public final MutableState answersState;
    public final Question question;

    public QuizStateLambda(kotlin.jvm.functions.Function0 isCompleteProvider, kotlin.jvm.functions.Function0 answersProvider, boolean loading, List questions, Question question, QuizScreenState quizViewModel, MutableState answersState) {
        this.isCompleteProvider = isCompleteProvider;
        this.answersProvider = answersProvider;
        this.loading = loading;
        this.questions = questions;
        this.question = question;
        this.quizViewModel = quizViewModel;
        this.answersState = answersState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        if ((((Number)object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The state is chosen in priority order. It is Loading while loading. It is Done once
            // answersState holds as many entries as there are questions, for example 10 of 10 even
            // when isComplete is false, or 0 of 0. It is Next when isComplete is true. It is Check
            // for a multiple-response question when the layout type is OnlyCorrect or the provided
            // answers cover every statement. Otherwise it is None.
            boolean isComplete = (Boolean)this.isCompleteProvider.invoke();
            // May return null. A null map only rules out the last Check case, and a null question
            // always ends in None once the first three checks fail.
            Map answers = (Map)this.answersProvider.invoke();

            // A multiple-response question can be checked once every statement has an answer
            QuizState quizState = this.loading ?
                    QuizState.Loading :
                    ((Map)this.answersState.getValue()).size() == this.questions.size() ? QuizState.Done : isComplete == true ?
                            QuizState.Next :
                            (this.question != null ? this.question.getDetail() : null) == QuestionType.MultipleResponse && ((QuizMethod)this.quizViewModel.getQuizMethodState().getValue()).getMultipleResponseLayoutType() == MultipleResponseLayoutType.OnlyCorrect ?
                                    QuizState.Check :
                                    (this.question != null ? this.question.getDetail() : null) == QuestionType.MultipleResponse && answers != null && answers.size() == this.question.getStatements().size() ?
                                            QuizState.Check :
                                            QuizState.None;
             boolean visible = quizState != QuizState.None;
            composer.startReplaceGroup(1849434622);
            Object remembered = composer.rememberedValue();
            // The offset function is created once for this slot and reused on recompositions, so
            // slideInVertically receives the same instance each time.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new MappingFunction(26);
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function1 onNavigate = (kotlin.jvm.functions.Function1) remembered;
            composer.endReplaceGroup();
            int n = 196992;

            // spring(1f, 400f) gives a damping ratio of 1 and a stiffness of 400, so the slide
            // settles without bouncing. The current quizState, question and answers are captured
            // in a new content lambda each time this body runs.
            androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(visible, null, androidx.compose.animation.EnterExitTransitionKt.slideInVertically(androidx.compose.animation.core.AnimationSpecKt.spring(1f, 400f, null), onNavigate), androidx.compose.animation.ExitTransition.Companion.getNone(), null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambda(composer, -1573192988, true, new QuizComposableLambda(quizState, quizViewModel, question, answers, 4)), composer, n, 18);
        }
        return kotlin.Unit.INSTANCE;
    }
}
