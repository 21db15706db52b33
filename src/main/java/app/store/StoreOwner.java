/*
 * A LifecycleOwner that also exposes its UseCase through getStore.
 */
package app.store;

import androidx.lifecycle.LifecycleOwner;

public interface StoreOwner extends LifecycleOwner {
    UseCase getStore();
}
