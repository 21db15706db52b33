package quiz.ui2

/**
 * A kind of content a quiz shows; a feature setup lists the ones it uses, in display order.
 */
enum class ContentType {
    Text,
    Images,
    SignOverview,
    Videos
}
