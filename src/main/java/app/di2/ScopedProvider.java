/*
 * Wraps a ProviderHandle so its value is built on the first get call and reused afterwards. of
 * creates the wrapper, and get fills it under the instance lock.
 */
package app.di2;

import javax.inject.Provider;

/**
 * Values of construction are stored using double-check locking.
 */
public final class ScopedProvider implements Provider {

  /**
   * Sentinel that means the value has not been computed yet. Because of it, a factory that returns
   * null still counts as computed and is not called again.
   */
  public static final Object UNINITIALIZED = new Object();

  public static Provider of(ProviderHandle delegate) {
    if ((Object) delegate instanceof ScopedProvider) {
      return delegate;
    }
    ScopedProvider provider = new ScopedProvider();
    provider.value = UNINITIALIZED;
    provider.factory = delegate;
    return provider;
  }

  public volatile Object value;
  public volatile ProviderHandle factory;

  @SuppressWarnings("DoubleCheckedLocking")
  @Override
  public final Object get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = factory.get();
          // If factory.get re-entered this get on the same thread, the reentrant lock let the
          // inner call store a value. A different result from the outer call then signals a cycle.
          Object currentValue = value;
          if (currentValue != UNINITIALIZED && currentValue != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + currentValue + " & " + result + ". This is likely due "
                + "to a circular dependency.");
          }
          value = result;
          // Dropping the factory releases it once the value is cached. Later calls never reach it,
          // because value is no longer the sentinel.
          factory = null;
        }
      }
    }
    return result;
  }
}
