/*
 * Builds a network state snapshot from a ConnectivityManager's active network through one
 * extension function. Errors from the validation lookup are logged under this object's tag.
 */
package app.constraints

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.work.impl.constraints.NetworkState
import androidx.work.Logger

internal object NetworkStateTracker {

    /**
     * TAG for this logger.
     */
    @JvmField
    public val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

    /**
     * Get the current connection status.
     */
    @JvmStatic
    public fun ConnectivityManager.getActiveNetworkState(): NetworkState {
        // A null active network info gives not connected here and not roaming below, rather than
        // throwing.
        val info = activeNetworkInfo
        val isConnected = info != null && info.isConnected

        // Whether the active network has been validated; a SecurityException counts as not validated.
        val validated =
            try {
                // A missing capabilities result falls back to false through the elvis operator.
                getNetworkCapabilities(activeNetwork)
                    ?.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED
                    )
                    ?: false
            } catch (e: SecurityException) {
                Logger.get().error(TAG, "Unable to validate active network", e)
                false
            }

        val isMetered = isActiveNetworkMetered
        // This is false, not true, when there is no active network info.
        val isNotRoaming = info != null && !info.isRoaming

        return NetworkState(isConnected, validated, isMetered, isNotRoaming)
    }

}
