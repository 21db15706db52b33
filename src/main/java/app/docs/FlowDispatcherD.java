/*
 * Adapts a StateFlow into a Flow whose collect wraps the downstream collector in a new wrapper
 * picked by caseIndex and starts collecting the source through that wrapper.
 */
package app.docs;

import kotlinx.coroutines.flow.StateFlow;
import app.billing3.SessionScope;
import app.config.ResultMappingCollector;
import app.firebase.decode.SyncRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow over a StateFlow source whose collector wrapper is chosen by caseIndex.
 */
public final class FlowDispatcherD implements Flow {
   public final int caseIndex;
   /**
    * A StateFlow's collect never completes normally, so the result of source.collect is not needed
    * to decide what to return.
    */
   public final StateFlow source;

   public FlowDispatcherD(StateFlow source, int caseIndex) {
      this.caseIndex = caseIndex;
      this.source = source;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // Wraps the collector by caseIndex; collecting this source always reports suspension.
      switch (caseIndex) {
         // caseIndex 0, 1 and 2 give ResultMappingCollector variants 4, 5 and 26; 3 gives
         // SyncRepository 2; any other value gives SessionScope 18.
         case 0:
            source.collect(new ResultMappingCollector(collector, 4), continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         case 1:
            source.collect(new ResultMappingCollector(collector, 5), continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         case 2:
            source.collect(new ResultMappingCollector(collector, 26), continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         case 3:
            source.collect(new SyncRepository(collector, 2), continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         default:
            source.collect(new SessionScope(collector, 18), continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
      }
   }
}
