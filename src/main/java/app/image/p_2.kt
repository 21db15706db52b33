package app.image

import android.graphics.drawable.Drawable
import coil.memory.MemoryCache

/**
 * Holds a Drawable, an optional cache key, a string and two flags; a() returns b.
 */
data class p_2(
    val a: Drawable,
    val b: i_2,
    val c: q4.f_2,
    val d: MemoryCache.Key?,
    val e: String?,
    val f: Boolean,
    val g: Boolean,
) : j_2() {
    override fun a(): i_2 = b
}
