/*
 * Value pairing a feature id with its ContentKind. Two setups are equal only when both fields
 * match.
 */
package app.home

import app.config4.ContentKind

class HomeFeatureSetup(val featureId: String, val featureType: ContentKind) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeFeatureSetup) return false
        if (featureId != other.featureId) return false
        if (featureType != other.featureType) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier combination: id hash * 31 + type hash.
     */
    override fun hashCode(): Int {
        var result = featureId.hashCode()
        result = 31 * result + featureType.hashCode()
        return result
    }

    override fun toString(): String {
        return "HomeFeatureSetup(featureId=$featureId, featureType=$featureType)"
    }
}
