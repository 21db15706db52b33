/*
 * Reads install attribution from the attribution API and turns it into a KochavaAttribution
 * record. It reports that record as one "ko_install" analytics event plus four user properties,
 * then sets the "ko_attribution_logged" preference flag. The class is itself a suspend function of
 * CoroutineScope, so it runs as a coroutine block, and the scope argument is not used. Reading and
 * parsing happen inside runCatching, so only a successful read reaches the analytics and
 * preference steps. A failure is logged as an error instead, and the flag stays unset.
 */
package app.analytics

import android.os.Bundle
import com.kochava.tracker.attribution.InstallAttributionApi
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import app.logging.Logger

/**
 * Logs the Kochava install attribution to Firebase Analytics and marks it as logged.
 */
class AttributionLogger(
    private val attribution: InstallAttributionApi,
    private val tracker: AnalyticsTracker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching captures exceptions from the API getters and from fromJson; nothing below
        // rethrows them, so the method never throws for these failures.
        val result = runCatching {
            val attributed = attribution.isAttributed
            val firstInstall = attribution.isFirstInstall
            if (attributed) {
                // The JSON bundles the raw payload with the three flags, while firstInstall is
                // also passed to fromJson as a separate argument.
                val json = JSONObject()
                    .put("raw", attribution.raw)
                    .put("retrieved", attribution.isRetrieved)
                    .put("attributed", attribution.isAttributed)
                    .put("firstInstall", firstInstall)
                Logger.debug(*arrayOf<Any>())
                KochavaAttribution.fromJson(json, firstInstall)
            } else {
                // When not attributed, no parsing happens: a fixed record of "false", null and
                // "unknown" values is built so the reporting below still runs.
                KochavaAttribution(
                    "false", null, "unknown", "unknown", "unknown", "unknown", "unknown", "unknown",
                    "unknown", "unknown"
                )
            }
        }

        if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked just above.
            val attributionData = result.getOrThrow()
            Logger.debug(*arrayOf<Any>())
            val bundle = Bundle()
            val attributionValue = attributionData.attribution
            // An attribution value of "false" marks the install as unattributed; every event
            // parameter and user property then gets "unattributed", whatever the other fields
            // hold.
            val unattributed = attributionValue == "false"
            val network = attributionData.network
            val creative = attributionData.creative
            val attributionType = attributionData.attributionPrompt
            var campaign = attributionData.campaign
            if (unattributed) {
                bundle.putString("ko_campaign_id", "unattributed")
                bundle.putString("ko_campaign", "unattributed")
                bundle.putString("ko_attribution_prompt", "unattributed")
                bundle.putString("ko_creative", "unattributed")
                bundle.putString("ko_creative_id", "unattributed")
                bundle.putString("ko_network", "unattributed")
                bundle.putString("ko_network_id", "unattributed")
                bundle.putString("ko_install_type", "unattributed")
            } else {
                val campaignId = attributionData.campaignId
                // Empty strings become "unknown" so no parameter is sent blank, e.g. campaignId ""
                // gives "unknown" and "123" stays "123"; the same rule is repeated for each field.
                bundle.putString("ko_campaign_id", if (campaignId.length == 0) "unknown" else campaignId)
                bundle.putString("ko_campaign", if (campaign.length == 0) "unknown" else campaign)
                bundle.putString("ko_attribution_prompt", if (attributionType.length == 0) "unknown" else attributionType)
                bundle.putString("ko_creative", if (creative.length == 0) "unknown" else creative)
                val creativeId = attributionData.creativeId
                bundle.putString("ko_creative_id", if (creativeId.length == 0) "unknown" else creativeId)
                bundle.putString("ko_network", if (network.length == 0) "unknown" else network)
                val networkId = attributionData.networkId
                bundle.putString("ko_network_id", if (networkId.length == 0) "unknown" else networkId)
                // true maps to "install" and false to "reinstall", and the else branch yields
                // "unknown" for any other value.
                val installType = when (attributionData.isFirstInstall) {
                    true -> "install"
                    false -> "reinstall"
                    else -> "unknown"
                }
                bundle.putString("ko_install_type", installType)
            }
            val analytics = tracker.analytics
            // The event goes out before the user properties, and both use the same
            // unattributed/unknown substitution rules.
            analytics.logEvent("ko_install", bundle)
            analytics.setUserProperty(
                "ko_user_attribution_type",
                if (unattributed) "unattributed" else if (attributionType.length == 0) "unknown" else attributionType
            )
            analytics.setUserProperty(
                "ko_user_network",
                if (unattributed) "unattributed" else if (network.length == 0) "unknown" else network
            )
            // campaign is reassigned here rather than computed inline, but with the same rule as
            // the other properties: "unattributed", then "unknown" if empty.
            if (unattributed) {
                campaign = "unattributed"
            } else if (campaign.length == 0) {
                campaign = "unknown"
            }
            analytics.setUserProperty("ko_user_campaign", campaign)
            analytics.setUserProperty(
                "ko_user_creative",
                if (unattributed) "unattributed" else if (creative.length != 0) creative else "unknown"
            )
            // The flag is set only on the success path, after the event and all four properties;
            // apply() writes it asynchronously.
            tracker.preferences.edit().putBoolean("ko_attribution_logged", true).apply()
        }

        // A Result is either success or failure, so exactly one of the reporting block and this
        // error log runs.
        val exception = result.exceptionOrNull()
        if (exception != null) {
            Logger.error("Parse kochava attribution", exception)
        }
    }
}
