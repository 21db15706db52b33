package app.content

/** The signs a quiz's sign overview shows, by id, with the images they name. */
data class StructuredContent(val blocks: Map<String, Sign> = emptyMap(), val resources: Map<String, Image> = emptyMap())

/** The sign a question's overview shows. */
val Question.contentKey: String get() = signReference
