/*
 * Application base that owns the app-wide dependency component and runs one-time start-up.
 * generatedComponent hands out the component held by the ApplicationComponentManager. onCreate
 * starts Firebase and Crashlytics, pulls several start-up objects from the component, and only
 * then calls Application.onCreate.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.zalvovik.testapp.TestApp;

import app.logging.Logger;

import app.config.ClientDataQuery;
import app.config.GetClientConfigUseCase;

import app.util2.ConstantsHolder;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import auth.AuthViewModelInitializer;
import app.migration.LegacyMigrationService;

import dagger.hilt.internal.GeneratedComponentManager;


import com.google.firebase.FirebaseApp;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class BaseApp
    extends Application
    implements GeneratedComponentManager
{
    /**
     * Guards the set-up in onCreate, so a second call skips it.
     */
    public boolean initialized = false;

    /**
     * Wraps an AppComponentSupplier built around this application; generatedComponent reads the
     * component through this manager.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new AppComponentSupplier(
                (Object) this));
    
    @Override
    public final Object generatedComponent()
    {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate()
    {
        if (!initialized)
        {
            initialized = true;
            // These casts assume the concrete app is TestApp and that its component is
            // AppComponent; any other subclass fails here with a ClassCastException.
            TestApp.GeneratedInjector entryComponent =
                    (TestApp.GeneratedInjector) componentManager.generatedComponent();
            TestApp app = (TestApp) this;
            AppComponent appComponent = (AppComponent) entryComponent;
            Context context = (Context) appComponent.getContextModule().context;
            // initializeApp returns null when Firebase cannot be set up from the app's resources,
            // and the Crashlytics block is then skipped.
            if (FirebaseApp.initializeApp(context) != null)
            {
                Logger logger = ConstantsHolder.defaultInstance;
                Object[] objArr = new Object[0];
                logger.getClass();
                Logger.Companion.debug(objArr);
                FirebaseCrashlytics firebaseCrashlytics = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                boolean isCrashlyticsCollectionEnabled = firebaseCrashlytics.isCrashlyticsCollectionEnabled();
                firebaseCrashlytics.setCrashlyticsCollectionEnabled(isCrashlyticsCollectionEnabled);
            }
            // Each get runs its provider during start-up, so these objects exist before
            // super.onCreate and before any activity starts. The returned values are not kept.
            GetClientConfigUseCase getClientConfig =
                    (GetClientConfigUseCase) appComponent.getGetClientConfigUseCase().get();
            ClientDataQuery clientDataQuery =
                    (ClientDataQuery) appComponent.getGetClientClassConfigUseCase().get();
            AuthViewModelInitializer authViewModelInitializer =
                    (AuthViewModelInitializer) appComponent.authInitializerProvider.get();
            LegacyMigrationService legacyMigrationService =
                    (LegacyMigrationService) appComponent.extraInitializerProvider.get();
        }
        super.onCreate();
    }
}
