/*
 * Adapts a Flow into one that, on each collect call, wraps the downstream collector in a new
 * ResultMappingCollector or SyncRepository with a variant picked by caseIndex, collects action
 * through it, and returns either COROUTINE_SUSPENDED or Unit.
 */
package app.docs;

import app.config.ResultMappingCollector;
import app.firebase.decode.SyncRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow over an Flow action whose collector wrapper is chosen by caseIndex.
 */
public final class FlowDispatcherJ implements Flow {
   /**
    * Upstream flow; it is collected once per collect call on this object, each time with a fresh
    * wrapper.
    */
   public final Flow action;
   public final int caseIndex;

   public FlowDispatcherJ(Flow action, int caseIndex) {
      this.caseIndex = caseIndex;
      this.action = action;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // Wraps the collector by caseIndex and collects the source with it.
      Object result;
      // caseIndex 0 to 5 give ResultMappingCollector variant caseIndex + 6, so 3 gives 9; 6 gives
      // SyncRepository 9; any other value, such as 7 or -1, gives SyncRepository 12.
      switch (caseIndex) {
         case 0:
            result = action.collect(new ResultMappingCollector(collector, 6), continuation);
            // A suspended collect is passed up as COROUTINE_SUSPENDED so the caller waits for
            // resumption; otherwise whatever action.collect returned is replaced by Unit.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 1:
            result = action.collect(new ResultMappingCollector(collector, 7), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 2:
            result = action.collect(new ResultMappingCollector(collector, 8), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 3:
            result = action.collect(new ResultMappingCollector(collector, 9), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 4:
            result = action.collect(new ResultMappingCollector(collector, 10), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 5:
            result = action.collect(new ResultMappingCollector(collector, 11), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 6:
            // Case 6 and the default both use SyncRepository and differ only in the variant, 9
            // versus 12.
            result = action.collect(new SyncRepository(collector, 9), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         default:
            // The default also takes negative and out-of-range indexes, with no check on
            // caseIndex.
            result = action.collect(new SyncRepository(collector, 12), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
      }
   }
}
