/*
 * Flow wrapper that creates a fresh HtmlFilterCollector each time it is collected, built around
 * the downstream collector and the items list, and collects the upstream flow into it. Nothing is
 * stored between calls beyond the constructor fields.
 */
package app.firebase.decode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

public final class HtmlFilterFlow implements Flow {

    public final int kind;
    public final Flow upstream;
    public final List items;

    public HtmlFilterFlow(Flow upstream, List items, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.items = items;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Only kind 0 selects collector mode 0. Every other kind, including negative ones, selects
        // mode 1; for example, kind 3 gives mode 1.
        switch (kind) {
            case 0: {
                HtmlFilterCollector htmlFilterCollector = new HtmlFilterCollector(collector, items, 0);
                Object objA = this.upstream.collect(htmlFilterCollector, continuation);

                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (objA != suspended) {
                    objA = Unit.INSTANCE;
                }
                // A suspended upstream collect hands COROUTINE_SUSPENDED back to the caller;
                // otherwise the collection has finished and Unit is returned.
                return objA == suspended ? objA : Unit.INSTANCE;
            }
            default: {

                HtmlFilterCollector htmlFilterCollector2 = new HtmlFilterCollector(collector, items, 1);
                Object objA2 = this.upstream.collect(htmlFilterCollector2, continuation);

                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (objA2 != suspended) {
                    objA2 = Unit.INSTANCE;
                }
                return objA2 == suspended ? objA2 : Unit.INSTANCE;
            }
        }

    }
}
