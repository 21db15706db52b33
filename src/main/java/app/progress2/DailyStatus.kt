package app.progress2

/**
 * Why a quiz was recommended; stored by name, as the type of a Recommended.
 */
enum class DailyStatus {
    RaldaRel,
}
