/*
 * Builds a ViewModelComponent from the app and fragment components given at construction and a
 * SavedStateHandle set before build(); the lifecycle passed in is not stored.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds a ViewModelComponent for each view model the Hilt factory creates.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final FragmentComponent fragmentComponent;
    /**
     * Stays null until savedStateHandle() is called, and build() passes whatever is set at that
     * time.
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelCBuilder(final AppComponent appComponent, final FragmentComponent fragmentComponent) {
        this.appComponent = appComponent;
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(final SavedStateHandle handle) {
        savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(final ViewModelLifecycle lifecycle) {
        // The lifecycle is dropped; returning this keeps calls chainable.
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each call returns a new component holding the same two parent components.
        return new ViewModelComponent(appComponent, fragmentComponent, savedStateHandle);
    }
}
