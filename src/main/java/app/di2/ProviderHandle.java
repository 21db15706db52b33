/*
 * Marker type for the providers that ScopedProvider.of accepts and wraps.
 */
package app.di2;

import javax.inject.Provider;

public interface ProviderHandle extends Provider {}
