package app.di;

import app.migration.ViewPartInjector;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Injects view parts using only app-wide bindings.
 */
public final class ViewComponent
    implements ViewPartInjector, dagger.hilt.android.components.ServiceComponent,
        GeneratedComponent
{
    public final AppComponent appComponent;

    public ViewComponent(final AppComponent appComponent)
    {
        this.appComponent = appComponent;
    }
}
