package app.home.ui;

import com.zalvovik.testapp.ui.home.HomeFragment;

import kotlin.Unit;

public final class HomeFragmentEventAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final HomeFragment fragment;
    public final String eventName;

    /**
     * eventName is passed to hideItem exactly as given.
     */
    public HomeFragmentEventAction(HomeFragment fragment, String eventName, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.eventName = eventName;
    }

    @Override
    public final Object invoke() {
        // Both branches call hideItem with eventName, so kind does not change the outcome.
        switch (kind) {
            case 0:
                HomeFragment f = this.fragment;
                f.getViewModel().hideItem(eventName);
                return Unit.INSTANCE;
            default:
                HomeFragment f2 = this.fragment;
                f2.getViewModel().hideItem(eventName);
                return Unit.INSTANCE;
        }
    }
}
