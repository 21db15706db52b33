package app.di;

import app.course2.CourseScreenInjector;
import app.jallero.screen.JalleRoScreenInjector;
import app.lessons.LessonsScreenInjector;
import app.main.tasks.TasksScreenInjector;
import app.onboarding.OnboardingScreenInjector;
import app.purchase.ui.SignsScreenInjector;
import app.results.ResultsScreenInjector;
import app.settings.SettingsScreenInjector;
import app.tests.TestsScreenInjector;
import app.ui.list.ListScreenInjector;

import query.QueryResult;

import callbacks.CallbackHolder;

import android.app.Activity;

import builders.MapBuilder;

import collect.ArgChecks;
import collect.FrozenMap;

import dagger.hilt.internal.GeneratedComponent;
import inject.managers.ActivityComponentAccess;
import inject.providers.CachedSupplier;
import inject.providers.MapSupplier;
import dagger.internal.Provider;
import inject.scopes.ActivityScope;

/**
 * Per-activity dependency component; its providers reach app-wide bindings through appComponent.
 */
public final class ActivityComponentImpl
    implements TasksScreenInjector, ListScreenInjector, CourseScreenInjector,
        JalleRoScreenInjector, OnboardingScreenInjector, LessonsScreenInjector,
        ResultsScreenInjector, SettingsScreenInjector, SignsScreenInjector, TestsScreenInjector,
        ActivityScope, ActivityComponentAccess, GeneratedComponent {
    public final ActivityComponentImpl self = this;
    
    public final AppComponent appComponent;
    
    public final FragmentComponent fragmentComponent;
    
    public final Activity activity;
    
    public final SwitchingProvider switchingProvider;
    
    public final Provider singletonProvider;
    
    public ActivityComponentImpl(final AppComponent appComponent, final FragmentComponent fragmentComponent,
                                 final Activity activity)
    {
        this.appComponent = appComponent;
        this.fragmentComponent = fragmentComponent;
        this.activity = activity;
        // The third argument picks the binding, and the fourth, 0, marks activity-level providers.
        switchingProvider = new SwitchingProvider(appComponent, this, 0, 0);
        // Wrapped so the binding is created once per activity and then reused.
        singletonProvider = CachedSupplier.of(new SwitchingProvider(appComponent, this, 1, 0));
    }
    
    public final CallbackHolder createFactory() {
        // Capacity matches the ten keys put below; keep both in step when adding one.
        ArgChecks.checkNonNegative(10, "expectedSize");
        MapBuilder builder = new MapBuilder(10, 8);
        Boolean enabled = Boolean.TRUE;
        // Each key names a view-model class that is enabled for injection; the value is always
        // TRUE.
        builder.put("V4.D", enabled);
        builder.put("Y4.g", enabled);
        builder.put("k5.g", enabled);
        builder.put("d5.O", enabled);
        builder.put("f5.g", enabled);
        builder.put("U4.z", enabled);
        builder.put("k5.O", enabled);
        builder.put("m5.i", enabled);
        builder.put("s5.D", enabled);
        builder.put("t5.l", enabled);
        // Frozen so the key set cannot change once handed to the supplier.
        FrozenMap keys = builder.build(true);
        MapSupplier keySupplier = new MapSupplier(keys);
        FragmentComponent fragment = fragmentComponent;
        AppComponent app = appComponent;
        QueryResult queryResult = new QueryResult(5, app, fragment, false);
        return new CallbackHolder(11, keySupplier, queryResult);
    }

}
