/*
 * Suspend handler for each Result of subtopics grouped by topic. It stores the Result in
 * currentFeatureQuizSubtopicsByTopics whatever its type. On a Success it merges all the map's
 * subtopic sets and narrows the selection at the Subtopics level to that merged set, much as
 * QuizCategoriesUpdater does at the Categories level. invoke creates a new instance holding the
 * Result in L$0 and runs it at once.
 */
package quiz.ui;

import app.logging.Logger;
import app.result.Result;
import app.result.Success;
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class QuizStateUpdater2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final QuizScreenViewModel this$0;

    public QuizStateUpdater2(QuizScreenViewModel quizScreenViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = quizScreenViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        QuizStateUpdater2 quizStateUpdater2 = new QuizStateUpdater2(this.this$0, continuation);
        quizStateUpdater2.L$0 = obj;
        return quizStateUpdater2;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((QuizStateUpdater2) create((Result) result, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The Result comes from L$0, which create filled.
        result = (Result) this.L$0;
        String featureId = ((QuizCustomizationPreferences) this.this$0.outputState.getValue()).featureId;
        Objects.toString(result);
        Logger.Companion.debug(new Object[0]);
        ((androidx.compose.runtime.MutableState) this.this$0.currentFeatureQuizSubtopicsByTopics).setValue(result);
        // The state is written before filtering, so observers get every Result, but only a Success
        // changes the selection.
        if (result instanceof Success) {
            // Collects the subtopics of all topics into one set.
            java.util.LinkedHashSet subtopics = new java.util.LinkedHashSet();
            // Each map value is cast to Set; a value of another type throws ClassCastException.
            // Example: {A: {x, y}, B: {y, z}} merges to {x, y, z}, with duplicates dropped and
            // first-seen order kept.
            for (Set set : (Collection<Set>) ((Map) ((Success) result).value).values()) {
                subtopics.addAll((Collection) set);
            }
            // An empty map still produces an empty set, which is passed on to
            // filterSelectionBySet.
            this.this$0.filterSelectionBySet(SelectionLevel.Subtopics, kotlin.collections.CollectionsKt.toSet(subtopics));
        }
        return kotlin.Unit.INSTANCE;
    }
}
