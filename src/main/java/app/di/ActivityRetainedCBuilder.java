/*
 * Keeps only the application component. savedStateHandleHolder() discards its argument and returns
 * the builder, and each build() makes a fresh FragmentComponent over that one application
 * component.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the retained component (FragmentComponent) an activity keeps across configuration changes.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ActivityRetainedCBuilder(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(final SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public FragmentComponent build() {
        return new FragmentComponent(appComponent);
    }
}
