package app.content

/**
 * The kind of a media file, named by its content type.
 */
enum class MediaKind {
    Image,
    Video,
}
