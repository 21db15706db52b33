/*
 * Implements Hilt's ServiceComponent and ServiceEntryPoint while holding only the app component;
 * it declares no injection or provider methods of its own.
 */
package app.di;

import app.migration.ServiceEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

public final class ViewComponent
    implements ServiceEntryPoint, dagger.hilt.android.components.ServiceComponent,
        GeneratedComponent
{
    public final AppComponent appComponent;

    public ViewComponent(final AppComponent appComponent)
    {
        this.appComponent = appComponent;
    }
}
