package app.analytics

/**
 * A destination the tracker sends events to.
 */
enum class AnalyticsProvider {
    Facebook,
    Firebase,
    Kochava,
}
