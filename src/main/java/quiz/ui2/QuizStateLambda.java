package quiz.ui2;

import app.content.QuestionType;
import app.content.Question2;
import app.docs.MappingFunction;
import app.ui.list.QuizComposableLambda;
import com.zalvovik.testapp.ui.quiz.quiz.QuizViewModel;

import java.util.List;
import java.util.Map;

/**
 * Works out which bottom action applies to the current question and shows it with an animation
 * when there is one.
 */
public final class QuizStateLambda implements zc.e_2 {

   public final zc.a_2 isCompleteProvider;
    public final zc.a_2 answersProvider;
    public final boolean loading;

    public final QuizViewModel quizViewModel;
    public final List questions;

    public final c0.V answersState;
    public final Question2 question;

    public QuizStateLambda(zc.a_2 isCompleteProvider, zc.a_2 answersProvider, boolean loading, List questions, Question2 question, QuizViewModel quizViewModel, c0.V answersState) {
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
        c0.p_2 composer = (c0.p_2) object;
        if ((((Number)object2).intValue() & 3) == 2 && composer.x()) {
            composer.K();
        } else {
            // The providers are called on every composition, so the values always reflect the
            // latest state.
            boolean isComplete = (Boolean)this.isCompleteProvider.invoke();
            Map answers = (Map)this.answersProvider.invoke();

            // A multiple-response question can be checked once every statement has an answer
            QuizState quizState = this.loading ?
                    QuizState.Loading :
                    ((Map)this.answersState.getValue()).size() == this.questions.size() ? QuizState.Done : isComplete == true ?
                            QuizState.Next :
                            (this.question != null ? this.question.getDetail() : null) == QuestionType.MultipleResponse && ((QuizMethod)this.quizViewModel.quizMethodState.getValue()).multipleResponseLayoutType == MultipleResponseLayoutType.OnlyCorrect ?
                                    QuizState.Check :
                                    (this.question != null ? this.question.getDetail() : null) == QuestionType.MultipleResponse && answers != null && answers.size() == this.question.statements.size() ?
                                            QuizState.Check :
                                            QuizState.None;
             // The action bar is hidden only in state None, and that state also drives the enter
             // and exit animation.
             boolean visible = quizState != QuizState.None;
            composer.Q(1849434622);
            // The navigation mapping is created once per composition slot and stored with a0 so
            // recompositions get the same instance.
            Object remembered = composer.G();
            if (remembered == c0.l_2.a) {
                remembered = new MappingFunction(26);
                composer.a0(remembered);
            }
            zc.c_2 onNavigate = (zc.c_2) remembered;
            composer.p(false);
            int n = 196992;

            // The flags value and the final mask tell the callee which arguments were passed; they
            // have to change together with the argument list.
            androidx.compose.animation.a_2.c(visible, null, A.S_2.h(onNavigate), A.Y_2.b, null, k0.b.b(-1573192988, new QuizComposableLambda(quizState, quizViewModel, question, answers, 4), composer), composer, n, 18);
        }
        return mc.D_2.a;
    }
}
