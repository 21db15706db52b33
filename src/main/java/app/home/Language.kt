package app.home

/**
 * The content languages by their codes; ClientClassInfo lists these codes as its supported locales.
 */
object Language {
    const val English = "en"
}
