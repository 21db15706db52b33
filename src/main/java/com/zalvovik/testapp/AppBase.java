/*
 * Abstract base that merges the TestApp injector with Hilt's singleton component and its
 * fragment-context, activity-retained and service builder entry points, so one generated component
 * type satisfies all of these interfaces.
 */
package com.zalvovik.testapp;

import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;

public abstract class AppBase implements TestApp.GeneratedInjector, FragmentGetContextFixEntryPoint, SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, ServiceComponentBuilderEntryPoint {
}
