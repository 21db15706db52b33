/*
 * Pairs two untyped lists, yesterday and previous, printed under the label Output.
 */
package raldarel

data class ComparisonOutput(
    val yesterday: List<*>,
    val previous: List<*>,
) {
    override fun toString(): String {
        return "Output(yesterday=$yesterday, previous=$previous)"
    }
}
