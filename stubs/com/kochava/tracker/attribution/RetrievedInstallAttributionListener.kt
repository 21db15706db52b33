// Stand-in for the attribution SDK: called with the install attribution once asked for.
package com.kochava.tracker.attribution

fun interface RetrievedInstallAttributionListener {
    fun onRetrievedInstallAttribution(installAttribution: InstallAttributionApi)
}
