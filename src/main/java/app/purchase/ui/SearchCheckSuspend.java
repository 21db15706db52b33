/*
 * Coroutine body that closes the screen when the current query matches no loaded category. It
 * reads the categories result and the query state and looks up the query as a key in the index
 * map. If the lookup finds nothing, it calls the screen state's finishAction. It never suspends.
 */
package app.purchase.ui;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import catalog.Category;
import catalog.CategoryIndex;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.Result;
import kotlin.jvm.functions.Function2;

public final class SearchCheckSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState categoriesState;
    public final MutableState queryState;
    public final SignsScreenState viewModel;

    public SearchCheckSuspend(SignsScreenState signsScreenState, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = signsScreenState;
        this.categoriesState = mutableState;
        this.queryState = mutableState2;
    }

    @Override
    public final Continuation create(java.lang.Object obj, Continuation continuation) {
        return new SearchCheckSuspend(this.viewModel, this.categoriesState, this.queryState, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        SearchCheckSuspend lambda = (SearchCheckSuspend) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        Category category;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // While no data is loaded, dataOrNull returns null, so the category counts as missing and
        // finishAction runs as well.
        CategoryIndex index = (CategoryIndex) app.result.ResultKt.dataOrNull((Result) this.categoriesState.getValue());
        if (index == null) {
            category = null;
        } else {
            // The query state must hold a String. For example, the query "abc" with no "abc" key
            // in the map gives null here, which leads to finishAction.
            category = (Category) index.categories.get((String) this.queryState.getValue());
        }
        if (category == null) {
            this.viewModel.finishAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
