package app.analytics

import org.json.JSONObject

/**
 * The install attribution the attribution SDK reports: "false" as [attribution] for an install no
 * campaign brought, otherwise the campaign's fields ("unknown" where the SDK gave none).
 */
data class KochavaAttribution(
    val attribution: String? = null,
    val isFirstInstall: Boolean? = null,
    val campaignId: String = "unknown",
    val campaign: String = "unknown",
    val attributionPrompt: String = "unknown",
    val creative: String = "unknown",
    val creativeId: String = "unknown",
    val network: String = "unknown",
    val networkId: String = "unknown",
    val attributionAction: String = "unknown",
) {
    companion object {
        /** An attributed install from the SDK's attribution JSON, its campaign fields under "raw". */
        fun fromJson(json: JSONObject, firstInstall: Boolean?) = AttributionParser.parseAttribution(AttributionParser(), json, firstInstall)
    }
}
