/*
 * View-model-level component built from the app component and a SavedStateHandle. It creates ten
 * SwitchingProviders numbered 0 to 9, all with component kind 1, and gives Hilt a map from
 * view-model class names to those providers. Hilt looks up a view model by its class name in
 * getHiltViewModelMap. The assisted map is always empty.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Collections;
import java.util.Map;

public final class ViewModelComponent
    implements ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent,
        GeneratedComponent
{
    /**
     * Nothing in this class reads it; it is public for code that holds this component.
     */
    public final SavedStateHandle savedStateHandle;
    public final SwitchingProvider provider0;
    public final SwitchingProvider provider1;
    public final SwitchingProvider provider2;
    public final SwitchingProvider provider3;
    public final SwitchingProvider provider4;
    public final SwitchingProvider provider5;
    public final SwitchingProvider provider6;
    public final SwitchingProvider provider7;
    public final SwitchingProvider provider8;
    public final SwitchingProvider provider9;

    public ViewModelComponent(final AppComponent appComponent,
                              final FragmentComponent fragmentComponent,
                              final SavedStateHandle savedStateHandle)
    {
        this.savedStateHandle = savedStateHandle;
        // The providers are made once, in the constructor, so every map built by
        // getHiltViewModelMap reuses these same ten objects.
        this.provider0 = new SwitchingProvider(appComponent, this, 0, 1);
        this.provider1 = new SwitchingProvider(appComponent, this, 1, 1);
        this.provider2 = new SwitchingProvider(appComponent, this, 2, 1);
        this.provider3 = new SwitchingProvider(appComponent, this, 3, 1);
        this.provider4 = new SwitchingProvider(appComponent, this, 4, 1);
        this.provider5 = new SwitchingProvider(appComponent, this, 5, 1);
        this.provider6 = new SwitchingProvider(appComponent, this, 6, 1);
        this.provider7 = new SwitchingProvider(appComponent, this, 7, 1);
        this.provider8 = new SwitchingProvider(appComponent, this, 8, 1);
        this.provider9 = new SwitchingProvider(appComponent, this, 9, 1);
    }

    /**
     * The view models by class name, in the order of ActivityComponentImpl's keys.
     */
    @Override
    public Map getHiltViewModelMap()
    {
        // Builds a new map on each call. Provider numbers run 0 to 9 in key order, so a new name
        // needs a new provider and number, and the same name must also be added to
        // ActivityComponentImpl.getHiltInternalFactoryFactory.
        return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(10)
                .put("app.auth.ui.DelegatingAuthViewModel", provider0)
                .put("app.ui.list.CaseStudiesViewModel", provider1)
                .put("app.onboarding.DelegatingViewModel", provider2)
                .put("app.course2.QuizViewModel", provider3)
                .put("app.jallero.screen.JalleRoViewModel", provider4)
                .put("app.main.tasks.CombinedViewModel", provider5)
                .put("app.splash2.SplashViewModel", provider6)
                .put("app.quiz.QuizSessionViewModel", provider7)
                .put("app.purchase.ui.SignsViewModel", provider8)
                .put("app.purchase.PurchasesViewModel", provider9)
                .build());
    }

    @Override
    public Map getHiltViewModelAssistedMap()
    {
        // Collections.emptyMap is immutable, so callers cannot add to it.
        return Collections.emptyMap();
    }
}
