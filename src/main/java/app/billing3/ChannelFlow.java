package app.billing3;

import Nc.Flow;
import Nc.FlowCollector;
import Nc.v0_2;
import qc.Continuation;
import rc.CoroutineSingletons;

/**
 * Flow that collects the builder through an ExpirationCollector bound to host; mode selects the
 * collector variant.
 */
public final class ChannelFlow implements Flow {

    public final v0_2 builder;
    public final PurchaseDelegateImpl host;
    public final int mode;

    public ChannelFlow(v0_2 flowBuilder, PurchaseDelegateImpl purchaseDelegateImpl, int i) {
        this.mode = i;
        this.builder = flowBuilder;
        this.host = purchaseDelegateImpl;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation2) {
        // Mode 0 selects collector kind 0; every other mode selects kind 1.
        switch (this.mode) {
            case 0:
                ExpirationCollector collector = new ExpirationCollector(flowCollector, this.host, 0);
                v0_2 source = this.builder;
                source.collect(collector, continuation2);
                // Always reports COROUTINE_SUSPENDED, even if the source finished synchronously,
                // and ignores what collect returned.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                ExpirationCollector collector2 = new ExpirationCollector(flowCollector, this.host, 1);
                v0_2 source2 = this.builder;
                source2.collect(collector2, continuation2);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
