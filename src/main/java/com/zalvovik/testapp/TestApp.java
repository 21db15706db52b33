package com.zalvovik.testapp;

import app.di.BaseApp;

/**
 * The manifest's Application; BaseApp builds the app component and runs the startup wiring.
 */
public final class TestApp extends BaseApp {

    /**
     * Marks the component that injects the application; the app component implements it.
     */
    public interface GeneratedInjector {
    }
}
