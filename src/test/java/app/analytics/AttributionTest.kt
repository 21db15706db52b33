package app.analytics

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How an attributed install's JSON from the attribution SDK becomes the attribution the app logs. */
@RunWith(RobolectricTestRunner::class)
class AttributionTest {
    @Test fun theCampaignFieldsComeFromRawAndEveryMissingOneIsUnknown() {
        val json = JSONObject().put("raw", JSONObject().put("campaign_id", "c1").put("network", "Ads").put("other", "x"))
        assertEquals(KochavaAttribution("true", false, campaignId = "c1", network = "Ads"), KochavaAttribution.fromJson(json, false))
        // Without raw, no field is known.
        assertEquals(KochavaAttribution("true", null), KochavaAttribution.fromJson(JSONObject(), null))
    }
}
