package app.di;

import inject.providers.Supplier;

import inject.scopes.RetainedScope;

/**
 * Creates a new retained scope on every get; FragmentComponent wraps it in a cache so one is
 * shared.
 */
public final class StateHolderProvider implements Supplier {
    @Override
    public final Object get() {
        return new RetainedScope();
    }
}
