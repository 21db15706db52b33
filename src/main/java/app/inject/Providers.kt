package app.inject

import app.di.AppComponent
import app.di.SingletonSwitchingProvider
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * Makes the app-wide providers of AppComponent.
 */
object Providers {
    /**
     * The binding at [index], built once on first get() and shared afterwards.
     */
    @JvmStatic
    fun cached(appComponent: AppComponent, index: Int): Provider<Any?> =
        DoubleCheck.provider(SingletonSwitchingProvider<Any?>(appComponent, index))
}
