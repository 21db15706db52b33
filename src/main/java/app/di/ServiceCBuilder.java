/*
 * service() discards its argument and returns the builder. Each build() wraps the stored
 * application component in a new ViewComponent, so every service built here gets an equivalent
 * component.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Builds the ViewComponent that serves a service.
 */
public final class ServiceCBuilder implements ServiceComponentBuilder {
    public final AppComponent appComponent;

    public ServiceCBuilder(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ServiceCBuilder service(final Service service) {
        return this;
    }

    @Override
    public ViewComponent build() {
        return new ViewComponent(appComponent);
    }
}
