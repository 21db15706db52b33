// Stand-in for the attribution SDK: the install attribution as far as it is known.
package com.kochava.tracker.attribution

interface InstallAttributionApi {
    val isRetrieved: Boolean
}
