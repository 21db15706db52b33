/*
 * Turns a JSON attribution response into a KochavaAttribution. It reads eight string fields from
 * the nested "raw" object and puts "unknown" in place of any field that is missing.
 */
package app.analytics;

import org.json.JSONObject;

import kotlinx.serialization.KSerializer;

public final class AttributionParser {

    /**
     * A null json throws NullPointerException at the first optJSONObject call. When "raw" is
     * absent or not an object, all eight fields become "unknown". allowConsent passes through
     * unchanged.
     */
    public static KochavaAttribution parseAttribution(AttributionParser parser, JSONObject json, Boolean allowConsent) {
        String fallback = "unknown";
        JSONObject raw = json.optJSONObject("raw");
        String campaignId;
        // optString already returns the fallback for a missing key, so the raw == null test is
        // what keeps an absent object from throwing. The same pattern repeats for each field
        // below.
        if (raw == null || (campaignId = raw.optString("campaign_id", fallback)) == null) {
            campaignId = fallback;
        }

        String campaign;
        if (raw == null || (campaign = raw.optString("campaign", fallback)) == null) {
            campaign = fallback;
        }

        String attributionPrompt;
        if (raw == null || (attributionPrompt = raw.optString("attribution_prompt", fallback)) == null) {
            attributionPrompt = fallback;
        }

        String creative;
        if (raw == null || (creative = raw.optString("creative", fallback)) == null) {
            creative = fallback;
        }

        String creativeId;
        if (raw == null || (creativeId = raw.optString("creative_id", fallback)) == null) {
            creativeId = fallback;
        }

        String network;
        if (raw == null || (network = raw.optString("network", fallback)) == null) {
            network = fallback;
        }

        String networkId;
        if (raw == null || (networkId = raw.optString("network_id", fallback)) == null) {
            networkId = fallback;
        }

        String attributionAction;
        if (raw == null || (attributionAction = raw.optString("attribution_action", fallback)) == null) {
            attributionAction = fallback;
        }

        // The first constructor argument is always the literal "true", whatever the input holds.
        return new KochavaAttribution("true", allowConsent, campaignId, campaign, attributionPrompt, creative, creativeId, network, networkId, attributionAction);
    }

    /**
     * Returns the shared KochavaAttributionSerializer instance, used to encode and decode the
     * result with kotlinx.serialization.
     */
    public final KSerializer<KochavaAttribution> serializer() {
        return KochavaAttributionSerializer.INSTANCE;
    }
}
