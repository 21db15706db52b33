/*
 * Flow wrapper that, when collected, collects its upstream through a QuizFeatureFilter2 built from
 * the downstream collector, the key and the enabled flag.
 */
package quiz.ui;

public final class KeyedFlow implements kotlinx.coroutines.flow.Flow {
    public final boolean enabled;
    public final String key;
    public final kotlinx.coroutines.flow.Flow upstream;

    public KeyedFlow(kotlinx.coroutines.flow.Flow flow2, String key2, boolean enabled2) {
        this.upstream = flow2;
        this.key = key2;
        this.enabled = enabled2;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object unit;
        Object objCollect = this.upstream.collect(new QuizFeatureFilter2(flowCollector, this.key, this.enabled), continuation);
        unit = kotlin.Unit.INSTANCE;
        // COROUTINE_SUSPENDED is passed back so the caller suspends; any other outcome of collect
        // is reported as Unit.
        return objCollect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : unit;
    }
}
