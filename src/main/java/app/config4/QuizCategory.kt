package app.config4

/**
 * A category of quiz collections; LazyResolver maps each to the collection types it shows.
 */
enum class QuizCategory {
    FeaturedQuizzes,
    Subjects,
    Timelines,
    NewReleases,
    TopLevel
}
