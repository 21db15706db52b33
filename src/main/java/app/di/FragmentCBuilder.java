/*
 * Carries the application and activity components it is made with into a new ServiceComponent on
 * each build(). fragment() discards its argument and returns the builder, so the result depends
 * only on the two stored components, whichever fragment asked.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the ServiceComponent that injects one fragment of an activity.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityComponentImpl activityComponent;

    public FragmentCBuilder(final AppComponent appComponent, final ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentCBuilder fragment(final Fragment fragment) {
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new ServiceComponent(appComponent, activityComponent);
    }
}
