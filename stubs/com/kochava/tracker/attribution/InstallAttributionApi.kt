// Stand-in for the attribution SDK: the install attribution as far as it is known.
package com.kochava.tracker.attribution

import org.json.JSONObject

interface InstallAttributionApi {
    // The campaign's fields, as the attribution server gave them.
    val raw: JSONObject
    val isRetrieved: Boolean
    val isAttributed: Boolean
    val isFirstInstall: Boolean
}
