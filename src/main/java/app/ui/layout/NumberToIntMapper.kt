/*
 * Converts any Number to Int with toInt, and IDENTITY is one shared instance.
 */
package app.ui.layout

class NumberToIntMapper : (Number) -> Int {
    override fun invoke(number: Number): Int {
        return number.toInt()
    }

    companion object {
        val IDENTITY = NumberToIntMapper()
    }
}
