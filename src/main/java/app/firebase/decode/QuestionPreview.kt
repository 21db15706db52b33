/*
 * Holds a question's HTML text plus an optional image id and image.
 */
package app.firebase.decode

import app.content.Image

data class QuestionPreview(
    @JvmField val htmlText: String,
    @JvmField val imageId: String?,
    @JvmField val image: Image?,
)
