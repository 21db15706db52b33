package app.store;

import androidx.lifecycle.E_2;

/**
 * Lifecycle owner that also exposes a store.
 */
public interface StoreOwner extends E_2 {
    UseCase getStore();
}
