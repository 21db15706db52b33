/*
 * Suspend lambda of two arguments that logs each item it is given through the parent
 * ParameterizedFlow's logger and returns Unit. invoke builds a fresh instance with create, which
 * stores the item, and then runs that instance's body at once.
 */
package app.docs;

import app.scheduling.DocumentRefFactory;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteResultsItemsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object item;
   public final ParameterizedFlow parent;

   public DeleteResultsItemsLambda(ParameterizedFlow parent, Continuation completion) {
      super(2, completion);
      this.parent = parent;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      DeleteResultsItemsLambda lambda = new DeleteResultsItemsLambda(this.parent, completion);
      // The item is kept in a field so that invokeSuspend can read it after create returns.
      lambda.item = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((DeleteResultsItemsLambda)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown here, so nothing is logged for it.
      ResultKt.throwOnFailure(result);
      Object deleted = this.item;
      this.parent.getLogger().log("Delete results items " + deleted);
      return Unit.INSTANCE;
   }
}
