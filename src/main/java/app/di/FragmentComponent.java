package app.di;

import dagger.hilt.internal.GeneratedComponent;
import inject.managers.RetainedComponentAccess;
import inject.managers.RetainedLifecycleAccess;
import inject.providers.CachedSupplier;
import dagger.internal.Provider;

/**
 * Retained component that survives configuration changes and holds one retained scope.
 */
public final class FragmentComponent
    implements RetainedComponentAccess, RetainedLifecycleAccess, GeneratedComponent
{
    public final FragmentComponent self = this;
    public final AppComponent appComponent;
    public final Provider provider;

    public FragmentComponent(final AppComponent appComponent)
    {
        this.appComponent = appComponent;
        // Cached so every caller gets the same retained scope instance.
        this.provider = CachedSupplier.of(
                new StateHolderProvider());
    }
}
