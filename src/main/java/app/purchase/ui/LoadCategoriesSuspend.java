/*
 * Coroutine body that fills a list state with the category keys of the loaded index. It reads the
 * categories result state, takes its data if present, copies the key set into a list and writes
 * that list to the target state. It reaches no suspension point, so it finishes in one step.
 */
package app.purchase.ui;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import catalog.CategoryIndex;
import app.logging.Logger;
import kotlin.Unit;
import util.CollectionUtils;
import util.EmptyList;
import app.util2.ConstantsHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.Result;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

public final class LoadCategoriesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState categoriesState;
    public final MutableState state;

    public LoadCategoriesSuspend(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
        this.categoriesState = mutableState2;
    }

    @Override
    public final Continuation create(java.lang.Object obj, Continuation continuation) {
        return new LoadCategoriesSuspend(this.state, this.categoriesState, continuation);
    }

    /**
     * Creates a fresh copy bound to the given continuation and runs its body with Unit. It returns
     * Unit whatever the body returns.
     */
    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        LoadCategoriesSuspend lambda = (LoadCategoriesSuspend) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        Set set;
        List list;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        Logger logger = ConstantsHolder.defaultInstance;
        Object[] objArr = new Object[0];
        logger.getClass();
        // Logs through the shared default logger with no arguments on every run.
        Logger.Companion.log(objArr);
        // dataOrNull gives the loaded index, or null while the result holds no data.
        CategoryIndex index = (CategoryIndex) app.result.ResultKt.dataOrNull((Result) this.categoriesState.getValue());
        // A missing index or key set gives an empty list, so the target state always receives a
        // non-null list. The keys keep the order in which the map's key set iterates.
        if (!(index == null || (set = index.categories.keySet()) == null)) {
            list = CollectionUtils.toList((Iterable) set);
        } else {
            list = EmptyList.INSTANCE;
        }
        this.state.setValue(list);
        return Unit.INSTANCE;
    }
}
