package com.zalvovik.testapp;

import app.di.AppEntryPoint;

import components.ComponentEntryPoint;

import entrypoints.RetainedEntryPoint;
import entrypoints.ScopedEntryPoint;

import managers.ManagerEntryPoint;

/**
 * Has no members. It combines the injector and entry-point interfaces in one type.
 */
public abstract class AppBase implements TestApp.GeneratedInjector, AppEntryPoint, ComponentEntryPoint, RetainedEntryPoint, ScopedEntryPoint, ManagerEntryPoint {
}
