package app.di;

import android.content.Context;

import app.module.ContextModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Builds the app component for the application it was made with, once the manager asks for it.
 */
public final class AppComponentSupplier implements ComponentSupplier {
    public final Object app;

    public AppComponentSupplier(final Object app) {
        this.app = app;
    }

    @Override
    public final Object get() {
        return new AppComponent(new ContextModule((Context) app));
    }
}
