/*
 * Provider that constructs a new RetainedLifecycleImpl on every get; FragmentComponent wraps it in
 * DoubleCheck, so only one is made per component.
 */
package app.di;

import dagger.internal.Provider;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class StateHolderProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
