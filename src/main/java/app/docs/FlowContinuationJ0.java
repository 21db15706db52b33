/*
 * Keeps what a suspended ResultMappingCollector.emit call needs on resume: the delivered value,
 * the step number and the collector to re-enter.
 */
package app.docs;

import app.config.ResultMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuationJ0 extends ContinuationImpl {
   public Object result;
   public int label;
   public final ResultMappingCollector collector;

   public FlowContinuationJ0(ResultMappingCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Sets the resume flag and re-enters emit with this continuation.
      this.result = result;
      // Setting the sign bit makes the label negative, e.g. 2 becomes -2147483646, while the lower
      // bits keep the step number 2.
      this.label = label | Integer.MIN_VALUE;
      return this.collector.emit((Object)null, this);
   }
}
