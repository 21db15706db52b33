package app.text

import kotlin.math.ceil
import kotlin.math.roundToInt

/** A text width in pixels rounded up to a whole pixel. */
fun ceilToIntPx(value: Float): Int = ceil(value).roundToInt()
