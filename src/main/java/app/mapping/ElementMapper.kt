package app.mapping

/** A node of a source tree that an [ElementMapper] turns into an element. */
interface SourceNode

/** Maps each source node to its element. */
fun interface ElementMapper {
    fun map(node: SourceNode): Any?
}
