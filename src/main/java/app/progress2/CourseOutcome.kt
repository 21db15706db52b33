package app.progress2

/**
 * A course outcome; target is the results collection its progress is stored in.
 */
sealed class CourseOutcome(val target: CollectionType)
