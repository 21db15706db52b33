/*
 * Single-method callback through which implementations receive an android Bundle.
 */
package app.saved.callbacks;

import android.os.Bundle;

public interface BundleCallback {
    void onBundleReady(Bundle bundle);
}
