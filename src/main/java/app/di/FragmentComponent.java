package app.di;

import inject.generated.GeneratedComponentMarker;
import inject.managers.RetainedComponentAccess;
import inject.managers.RetainedLifecycleAccess;
import inject.providers.CachedSupplier;
import inject.providers.Supplier;

/**
 * Retained component that survives configuration changes and holds one retained scope.
 */
public final class FragmentComponent
    implements RetainedComponentAccess, RetainedLifecycleAccess, GeneratedComponentMarker
{
    public final FragmentComponent self = this;
    public final AppComponent appComponent;
    public final Supplier provider;

    public FragmentComponent(final AppComponent appComponent)
    {
        this.appComponent = appComponent;
        // Cached so every caller gets the same retained scope instance.
        this.provider = CachedSupplier.of(
                new StateHolderProvider());
    }
}
