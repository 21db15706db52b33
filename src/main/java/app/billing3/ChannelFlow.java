/*
 * A Flow that, on collect, wraps the downstream collector in an ExpirationCollector tied to the
 * PurchaseDelegateImpl host, then collects the MutableStateFlow into it. Mode 0 uses collector
 * variant 0; every other mode uses variant 1.
 */
package app.billing3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChannelFlow implements Flow {

    public final MutableStateFlow builder;
    public final PurchaseDelegateImpl host;
    public final int mode;

    public ChannelFlow(MutableStateFlow flowBuilder, PurchaseDelegateImpl purchaseDelegateImpl, int i) {
        this.mode = i;
        this.builder = flowBuilder;
        this.host = purchaseDelegateImpl;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation2) {
        switch (this.mode) {
            case 0:
                ExpirationCollector collector = new ExpirationCollector(flowCollector, this.host, 0);
                MutableStateFlow source = this.builder;
                source.collect(collector, continuation2);
                // Both branches return the suspension marker whatever source.collect returned. A
                // StateFlow's collect never completes normally, so the caller only leaves through
                // cancellation or an exception.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                ExpirationCollector collector2 = new ExpirationCollector(flowCollector, this.host, 1);
                MutableStateFlow source2 = this.builder;
                source2.collect(collector2, continuation2);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
