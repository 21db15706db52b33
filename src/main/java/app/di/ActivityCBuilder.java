/*
 * Collects the application and retained components at construction and the activity through
 * activity(), which returns the builder so the calls chain. build() then passes all three to a new
 * ActivityComponentImpl. If build() runs before activity(), the component gets a null activity.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the ActivityComponentImpl of one activity under its retained component.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final FragmentComponent fragmentComponent;
    public Activity activity;

    public ActivityCBuilder(final AppComponent appComponent, final FragmentComponent fragmentComponent) {
        this.appComponent = appComponent;
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ActivityCBuilder activity(final Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        return new ActivityComponentImpl(appComponent, fragmentComponent, activity);
    }
}
