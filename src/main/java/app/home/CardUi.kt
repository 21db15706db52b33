/*
 * Immutable value pairing a title string with a list of long progress values, so two cards match
 * only when both the title and every list element match in order.
 */
package app.home

class CardUi(
    val titleByFeatureId: String,
    val progressForFeatureIds: List<Long>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardUi) return false
        if (titleByFeatureId != other.titleByFeatureId) return false
        if (progressForFeatureIds != other.progressForFeatureIds) return false
        return true
    }

    /**
     * Hashes as 31 * title hash + list hash, so cards that equals treats as equal always get equal
     * hash codes.
     */
    override fun hashCode(): Int {
        var result = titleByFeatureId.hashCode()
        result = 31 * result + progressForFeatureIds.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed form always shows customTitle=null, which is a fixed literal and not a
        // field.
        return "CardUi(customTitle=null, titleByFeatureId=$titleByFeatureId, progressForFeatureIds=$progressForFeatureIds)"
    }
}
