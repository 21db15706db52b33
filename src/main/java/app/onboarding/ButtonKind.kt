package app.onboarding

/** What the class and language screen lets the user pick. */
enum class ButtonKind {
    // Only the class.
    Class,
    // Only the language of the chosen class.
    Language,
    // The class first, then its language.
    ClassAndLanguage,
}
