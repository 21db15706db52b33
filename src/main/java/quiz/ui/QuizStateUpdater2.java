package quiz.ui;

import H8.u0_2;
import app.logging.Logger;
import app.result.Result;
import app.result.Success;
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Keeps the subtopics Result and trims the selection to the subtopics it contains.
 */
public final class QuizStateUpdater2 extends sc.i_2 implements zc.e_2 {
    public Object L$0;
    public final QuizScreenViewModel this$0;

    public QuizStateUpdater2(QuizScreenViewModel quizScreenViewModel, qc.d_2 continuation) {
        super(2, continuation);
        this.this$0 = quizScreenViewModel;
    }

    @Override
    public final qc.d_2 create(Object obj, qc.d_2 continuation) {
        QuizStateUpdater2 quizStateUpdater2 = new QuizStateUpdater2(this.this$0, continuation);
        quizStateUpdater2.L$0 = obj;
        return quizStateUpdater2;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((QuizStateUpdater2) create((Result) result, (qc.d_2) continuation)).invokeSuspend(mc.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        rc.a_2 coroutineSuspended = rc.a_2.COROUTINE_SUSPENDED;
        u0_2.z(obj);
        result = (Result) this.L$0;
        // featureId is read but not used in this body.
        String featureId = ((QuizCustomizationPreferences) this.this$0.outputState.getValue()).featureId;
        Objects.toString(result);
        Logger.logArgs(new Object[0]);
        // Every Result is stored, including non-success ones; the filter below runs only on
        // Success.
        this.this$0.currentFeatureQuizSubtopicsByTopics.setValue(result);
        if (result instanceof Success) {
            // Collects the subtopics of all topics into one set.
            oc.i_2 subtopics = new oc.i_2();
            // The Success value is a map from topic to a set of subtopics; a topic in no map entry
            // adds nothing.
            for (Set set : (Collection<Set>) ((Map) ((Success) result).value).values()) {
                subtopics.addAll((Collection) set);
            }
            // An empty map gives an empty set for the filter.
            QuizScreenViewModel.filterSelectionBySet(this.this$0, SelectionLevel.Subtopics, B5.i_2.i(subtopics));
        }
        return mc.D_2.a;
    }
}
