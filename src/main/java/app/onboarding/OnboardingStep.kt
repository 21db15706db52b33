package app.onboarding

/**
 * A page shown before the main screen; the splash screen collects them and passes them on.
 */
enum class OnboardingStep {
    OnBoarding,
    ClassAndLanguageSelector,
    LanguageSelector,
    Sale,
}
