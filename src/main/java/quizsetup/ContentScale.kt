package quizsetup

/**
 * How a question image is scaled, kept by name in parcels; the screen maps each entry to Compose's
 * ContentScale of the same name, by ordinal.
 */
enum class ContentScale {
    None,
    Fit,
    Crop,
    Inside,
    FillWidth,
    FillHeight,
    FillBounds
}
