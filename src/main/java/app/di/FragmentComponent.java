/*
 * Serves as Hilt's ActivityRetainedComponent. It hands out ActivityCBuilder instances made from
 * the app component and itself. It also owns a DoubleCheck over StateHolderProvider, so
 * getActivityRetainedLifecycle returns the same RetainedLifecycleImpl for the whole life of this
 * object.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class FragmentComponent
    implements ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        ActivityRetainedComponent, GeneratedComponent
{
    public final FragmentComponent self = this;
    public final AppComponent appComponent;
    /**
     * The first get builds the lifecycle object, and every later get returns that same one.
     */
    public final Provider provider;

    public FragmentComponent(final AppComponent appComponent)
    {
        this.appComponent = appComponent;
        this.provider = DoubleCheck.provider(
                new StateHolderProvider());
    }

    /**
     * Builds the component of an activity retained by this one.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder()
    {
        return new ActivityCBuilder(appComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle()
    {
        return (ActivityRetainedLifecycle) provider.get();
    }
}
