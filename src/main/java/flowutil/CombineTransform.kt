package flowutil

/** The transform of a two-flow combine: kind 1 pairs the latest values of both flows. */
class CombineTransform(private val kind: Int) : suspend (Any?, Any?) -> Pair<Any?, Any?> {
    override suspend fun invoke(first: Any?, second: Any?): Pair<Any?, Any?> = Pair(first, second)
}
