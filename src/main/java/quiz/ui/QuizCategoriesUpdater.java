/*
 * Suspend handler for each Result of selectable categories on the quiz screen. It stores the
 * Result in the view model's currentFeatureSelectableCategories state, whatever kind of Result it
 * is. When the Result is a Success, it narrows the selection at the Categories level to the
 * contained set through filterSelectionBySet. invoke makes a new instance through create and runs
 * it at once, with nothing suspending.
 */
package quiz.ui;

import app.logging.Logger;
import app.result.Result;
import app.result.Success;
import com.zalvovik.testapp.ui.quiz.customization.QuizCustomizationPreferences;
import java.util.Objects;
import java.util.Set;

public final class QuizCategoriesUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final QuizScreenViewModel this$0;

    public QuizCategoriesUpdater(QuizScreenViewModel quizScreenViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = quizScreenViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        QuizCategoriesUpdater quizCategoriesUpdater = new QuizCategoriesUpdater(this.this$0, continuation);
        // The incoming Result is kept in L$0 for invokeSuspend to read.
        quizCategoriesUpdater.L$0 = obj;
        return quizCategoriesUpdater;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((QuizCategoriesUpdater) create((Result) result, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        result = (Result) this.L$0;
        String featureId = ((QuizCustomizationPreferences) this.this$0.outputState.getValue()).featureId;
        Objects.toString(result);
        Logger.Companion.debug(new Object[0]);
        ((androidx.compose.runtime.MutableState) this.this$0.currentFeatureSelectableCategories).setValue(result);
        // The state is written before filtering, so observers see every Result, while only a
        // Success changes the selection.
        if (result instanceof Success) {
            // The cast assumes a Success here carries a Set; any other payload type throws
            // ClassCastException.
            this.this$0.filterSelectionBySet(SelectionLevel.Categories, (Set) ((Success) result).value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
