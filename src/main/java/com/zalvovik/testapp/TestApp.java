package com.zalvovik.testapp;

import androidx.work.Configuration;

import app.di.AppComponent;
import app.di.AppWorkerFactory;
import app.di.BaseApp;

/**
 * The manifest's Application; BaseApp builds the app component and runs the startup wiring.
 * WorkManager starts on first use with the worker factory of the app component.
 */
public class TestApp extends BaseApp implements Configuration.Provider {

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setWorkerFactory(new AppWorkerFactory((AppComponent) generatedComponent()))
                .build();
    }

    /**
     * Marks the component that injects the application; the app component implements it.
     */
    public interface GeneratedInjector {
    }
}
