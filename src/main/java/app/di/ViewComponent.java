package app.di;

import app.migration.ViewPartInjector;

import inject.generated.GeneratedComponentMarker;

/**
 * Injects view parts using only app-wide bindings.
 */
public final class ViewComponent
    implements ViewPartInjector, GeneratedComponentMarker
{
    public final AppComponent appComponent;

    public ViewComponent(final AppComponent appComponent)
    {
        this.appComponent = appComponent;
    }
}
