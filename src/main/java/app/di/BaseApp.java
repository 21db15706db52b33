package app.di;

import utils.ListUtils;

import android.app.Application;
import android.content.Context;

import com.zalvovik.testapp.TestApp;

import app.logging.Logger;

import app.config.ClientDataQuery;
import app.config.GetClientConfigUseCase;

import app.util2.ConstantsHolder;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import auth.AuthViewModelInitializer;

import dagger.hilt.internal.GeneratedComponentManager;


import services.ServiceApp;

import crash.CrashReporter;

import crash.api.ConfigProvider;

import crash.config.SettingsComponent;

/**
 * Application base that builds the app component and runs startup wiring once.
 */
public abstract class BaseApp
    extends Application
    implements GeneratedComponentManager
{
    public boolean initialized = false;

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
        // Guards against running the setup twice if onCreate is entered again.
        if (!initialized)
        {
            initialized = true;
            TestApp.GeneratedInjector entryComponent =
                    (TestApp.GeneratedInjector) componentManager.generatedComponent();
            TestApp app = (TestApp) this;
            AppComponent appComponent = (AppComponent) entryComponent;
            Context context = (Context) appComponent.getContextModule().context;
            ListUtils.initialize(context);
            // Crash reporting is wired only when the service layer starts and returns an app.
            if (ServiceApp.initialize(context) != null)
            {
                Logger logger = ConstantsHolder.defaultInstance;
                Object[] objArr = new Object[0];
                logger.getClass();
                Logger.Companion.debug(objArr);
                CrashReporter firebaseCrashlytics = (CrashReporter) ServiceApp.getInstance().get(CrashReporter.class);
                boolean isCrashlyticsCollectionEnabled = firebaseCrashlytics.core.isCollectionEnabled();
                firebaseCrashlytics.configProvider = (ConfigProvider) firebaseCrashlytics.core.get(SettingsComponent.class);
                // The controller copies the collection flag at startup; later changes to core are
                // not mirrored here.
                firebaseCrashlytics.controller.collectionEnabled = isCrashlyticsCollectionEnabled;
            }
            // Fetched eagerly so these singletons exist before any screen asks for them.
            GetClientConfigUseCase getClientConfig =
                    (GetClientConfigUseCase) appComponent.getGetClientConfigUseCase().get();
            ClientDataQuery clientDataQuery =
                    (ClientDataQuery) appComponent.clientDataQueryProvider.get();
            AuthViewModelInitializer authViewModelInitializer =
                    (AuthViewModelInitializer) appComponent.authInitializerProvider.get();
            
            // Any non-null value from this provider fails the expected cast.
            if (appComponent.extraInitializerProvider.get() != null) {
                throw new ClassCastException();
            }
        }
        // Runs after the setup so the component is ready for anything the superclass triggers.
        super.onCreate();
    }
}
