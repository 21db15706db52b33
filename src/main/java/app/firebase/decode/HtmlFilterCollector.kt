/*
 * Adapts a stream of map-shaped results into preview results for the downstream collector. In mode
 * 0 it turns question ids into previews and flags image references; otherwise it fills in images
 * on previews it already has. Non-success results pass through, and failures are re-wrapped.
 */
package app.firebase.decode

import app.content.Image
import app.content.Question
import kotlin.NoWhenBranchMatchedException
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0: [items] are question ids; resolves them to previews and reports whether any
 * preview has an image reference.
 * Other modes: [items] are previews; attaches the image looked up by each preview's image id.
 */
class HtmlFilterCollector(
    private val next: FlowCollector<Result<*>>,
    private val items: List<*>,
    private val mode: Int
) : FlowCollector<Result<Map<String, *>>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Result<Map<String, *>>) {
        next.emit(
            when (value) {
                is Success -> when (mode) {
                    0 -> {
                        // Set inside the map lambda; map runs eagerly, so the flag is final before
                        // Pair reads it.
                        var refsExist = false
                        // Ids missing from the map give null and are dropped, so ids [a, b] with
                        // only a present yield one preview.
                        Success(Pair((items as List<String>).map {
                            val htmlText = value.value[it] as Question?

                            htmlText?.let {
                                // Only the first reference counts, and a question with none gets
                                // an empty image id.
                                val imageRef = it.imageReferences.firstOrNull() ?: ""
                                if (imageRef.isNotEmpty()) {
                                    refsExist = true
                                }
                                QuestionPreview(htmlText = it.question, imageId = imageRef, null)
                            }
                        }.filterNotNull(), refsExist))
                    }
                    else -> Success((items as List<QuestionPreview>).map {
                        if (!it.imageId.isNullOrEmpty()) {
                            // A preview whose image is absent from the map is dropped from the
                            // result.
                            val image = value.value[it.imageId] as Image?
                            if (image != null) it.copy(it.htmlText, it.imageId, image) else null
                        } else {
                            // Previews without an image id pass through unchanged.
                            it
                        }
                    }.filterNotNull())
                }
                is Failure -> Failure(value.error)
                is Loading -> value
                is Idle -> value
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}
