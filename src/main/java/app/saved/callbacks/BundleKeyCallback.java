/*
 * Single-method callback that receives an android Bundle together with a String key.
 */
package app.saved.callbacks;

import android.os.Bundle;

public interface BundleKeyCallback {
    void onBundleKey(Bundle bundle, String key);
}
