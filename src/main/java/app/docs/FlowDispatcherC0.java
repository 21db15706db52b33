/*
 * Adapts a StateFlow into a Flow whose collect call creates a fresh FeatureFlowCollector around
 * the downstream collector, passing it key and a variant number, and collects the source through
 * it. All three fields are fixed at construction, so repeated collect calls build identical
 * wrappers.
 */
package app.docs;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow over a StateFlow source whose FeatureFlowCollector wrapper carries the key and a variant chosen
 * by caseIndex.
 */
public final class FlowDispatcherC0 implements Flow {
   /**
    * key is handed unchanged to every FeatureFlowCollector that this flow creates.
    */
   public final String key;
   public final StateFlow source;
   public final int caseIndex;

   public FlowDispatcherC0(StateFlow source, String key, int caseIndex) {
      this.caseIndex = caseIndex;
      this.source = source;
      this.key = key;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // Wraps the collector with the key and caseIndex and collects the source with it.
      Object result;
      // The variant equals caseIndex for 0 to 3; any other value, for example 9 or -1, falls to
      // default and becomes variant 4.
      switch (caseIndex) {
         case 0:
            result = source.collect(new FeatureFlowCollector(collector, key, 0), continuation);
            // COROUTINE_SUSPENDED is returned as is, so the caller suspends until the collector
            // resumes it; a collect that completes yields Unit.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 1:
            result = source.collect(new FeatureFlowCollector(collector, key, 1), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 2:
            result = source.collect(new FeatureFlowCollector(collector, key, 2), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 3:
            result = source.collect(new FeatureFlowCollector(collector, key, 3), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         default:
            result = source.collect(new FeatureFlowCollector(collector, key, 4), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
      }
   }
}
