/*
 * Adapts any Flow into one that, on each collect call, wraps the downstream collector in a new
 * ResultMappingCollector, SyncRepository or SessionScope, each given a variant number chosen by
 * caseIndex, and collects the source through that wrapper. The fields are final and each call
 * makes its own wrapper, so no state is shared between collections. GetFeatureFlowsUseCase builds
 * it with caseIndex 0 over the features flow and with 8 over the deduplicated class ids.
 */
package app.docs;

import app.billing3.SessionScope;
import app.config.ResultMappingCollector;
import app.firebase.decode.SyncRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * caseIndex picks both the wrapper type and its variant; only the constructor sets it.
 */
public final class FlowDispatcherP implements Flow {
   public final int caseIndex;
   public final Flow source;

   public FlowDispatcherP(Flow source, int caseIndex) {
      this.caseIndex = caseIndex;
      this.source = source;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // Wraps the collector by caseIndex and collects the source with it.
      Object result;
      // caseIndex to wrapper: 0 gives ResultMappingCollector 3, 1 to 9 give ResultMappingCollector
      // caseIndex + 11, 10 gives ResultMappingCollector 24, 11 to 17 give SyncRepository, 18 to 23
      // give SessionScope caseIndex - 6, and every other value gives SessionScope 19.
      switch (caseIndex) {
         case 0:
            // Case 0 is the one the GetFeatureFlowsUseCase constructor uses over the features
            // flow.
            result = source.collect(new ResultMappingCollector(collector, 3), continuation);
            // COROUTINE_SUSPENDED is handed straight back so the caller suspends too; a collect
            // that finishes without suspending returns Unit, whatever value it produced.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 1:
            // For cases 1 to 9 the variant is caseIndex + 11, so caseIndex 1 gives 12 and
            // caseIndex 9 gives 20.
            result = source.collect(new ResultMappingCollector(collector, 12), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 2:
            result = source.collect(new ResultMappingCollector(collector, 13), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 3:
            result = source.collect(new ResultMappingCollector(collector, 14), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 4:
            result = source.collect(new ResultMappingCollector(collector, 15), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 5:
            result = source.collect(new ResultMappingCollector(collector, 16), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 6:
            result = source.collect(new ResultMappingCollector(collector, 17), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 7:
            result = source.collect(new ResultMappingCollector(collector, 18), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 8:
            // caseIndex 8, used by buildParamFlow over the class ids, gives ResultMappingCollector
            // variant 19.
            result = source.collect(new ResultMappingCollector(collector, 19), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 9:
            result = source.collect(new ResultMappingCollector(collector, 20), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 10:
            // Case 10 breaks the +11 run: it uses variant 24, not 21.
            result = source.collect(new ResultMappingCollector(collector, 24), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 11:
            // SyncRepository variants do not follow caseIndex evenly: 11 and 12 give 0 and 1, 13
            // to 15 keep their own number, 16 gives 22 and 17 gives 28.
            result = source.collect(new SyncRepository(collector, 0), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 12:
            result = source.collect(new SyncRepository(collector, 1), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 13:
            result = source.collect(new SyncRepository(collector, 13), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 14:
            result = source.collect(new SyncRepository(collector, 14), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 15:
            result = source.collect(new SyncRepository(collector, 15), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 16:
            result = source.collect(new SyncRepository(collector, 22), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 17:
            result = source.collect(new SyncRepository(collector, 28), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 18:
            // For cases 18 to 23 the SessionScope variant is caseIndex - 6, so 18 gives 12 and 23
            // gives 17.
            result = source.collect(new SessionScope(collector, 12), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 19:
            result = source.collect(new SessionScope(collector, 13), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 20:
            result = source.collect(new SessionScope(collector, 14), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 21:
            result = source.collect(new SessionScope(collector, 15), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 22:
            result = source.collect(new SessionScope(collector, 16), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         case 23:
            result = source.collect(new SessionScope(collector, 17), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
         default:
            // Any caseIndex outside 0 to 23, negative values included, lands here with
            // SessionScope variant 19; no error is raised for an unknown index.
            result = source.collect(new SessionScope(collector, 19), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }
            return Unit.INSTANCE;
      }
   }
}
