package quiz.ui;

/**
 * Flow that wraps each collector in an ExplanationPart carrying key and enabled, then collects
 * upstream through it.
 */
public final class KeyedFlow implements Nc.h_2 {
    public final boolean enabled;
    public final String key;
    public final Nc.h_2 upstream;

    public KeyedFlow(Nc.h_2 flow2, String key2, boolean enabled2) {
        this.upstream = flow2;
        this.key = key2;
        this.enabled = enabled2;
    }

    @Override
    public final Object a(Nc.i_2 flowCollector, qc.d_2 continuation) {
        Object unit;
        Object objCollect = this.upstream.a(new ExplanationPart(flowCollector, this.key, this.enabled), continuation);
        unit = mc.D_2.a;
        // Passes the suspended marker through; otherwise completion is reported as unit.
        return objCollect == rc.a_2.COROUTINE_SUSPENDED ? objCollect : unit;
    }
}
