package app.config4

/** The platforms a class's platform config is kept for. */
enum class ClientPlatform {
    ANDROID,
    IOS,
}
