package app.config4

/**
 * The kind of content a feature offers, named by the feature's type string.
 */
enum class ContentKind(val value: String) {
    Quiz("quiz"),
    Course("course"),
    CaseStudies("caseStudies"),
    JalleRo("hazardPerception"),
    Signs("signs"),
    Essay("essay"),
    Vocabulary("word"),
    Daily("daily"),
    Anki("anki"),
    DailyImage("dailyImage"),
    None("none");

    companion object {
        // An unknown type string gives null.
        fun fromString(type: String): ContentKind? = entries.firstOrNull { it.value == type }
    }
}
