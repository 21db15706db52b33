package app.home

/**
 * A content language; ClientClassInfo lists these as its supported locales, each by its code.
 */
enum class Language(val code: String) {
    English("en")
}
