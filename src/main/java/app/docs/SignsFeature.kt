/*
 * Registers the signs content under ContentKind.Signs. It passes an empty resultPathId and a
 * TaggedFlow starting at Idle to the base class, and exposes content as its single state.
 */
package app.docs

import app.config.TaggedFlow
import app.config4.ContentKind
import app.result.Idle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

data class SignsFeature(
    override val featureId: String, val content: StateFlow<*>
) : FlowSource<TaggedFlow>(ContentKind.Signs, "", TaggedFlow(Idle, 2)), SingleStateSource {
    override val state: Flow<Any?> get() = content
    override fun toString(): String = "Signs(featureId=$featureId, content=$content)"
}
