package quiz

/** A question as the result list shows it: its id, its text and its tags (such as "important"). */
data class QuizQuestion(
    val id: String,
    val text: Text,
    val tags: Map<String, Boolean> = emptyMap(),
) {
    /** The question's text as shown. */
    data class Text(val value: String)
}
