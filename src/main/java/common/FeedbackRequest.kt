package common

/** Feedback the user wrote, waiting to be sent: [tag] marks it as app feedback. */
data class FeedbackRequest(val tag: String, val text: String, val includeItem: Boolean)
