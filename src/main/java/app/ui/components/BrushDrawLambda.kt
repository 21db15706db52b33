/*
 * Derives several float positions from the packed Long fields and the two scale factors, then
 * passes a DrawContentLambda built from those positions and the stored brushes, colors and ranges
 * to the scope's b call. Its result is returned unchanged.
 */
package app.ui.components

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Builds the cached draw step that paints content and the line decoration.
 */
class BrushDrawLambda(
    @JvmField val lineAlignment: Float,
    @JvmField val hugeRangeLine1: X0.D_2?,
    @JvmField val lineOffset: Long,
    @JvmField val hugeRangeLine2: X0.D_2?,
    @JvmField val range1Measurable2: Long,
    @JvmField val offsetX: Float,
    @JvmField val brush: Function0<Unit>?,
    @JvmField val color: Long,
    @JvmField val colorList: Int,
    @JvmField val brushList: Function0<Unit>?,
    @JvmField val rd: Long,
    @JvmField val lineOffsetX: Long,
    @JvmField val brushAlpha: Long,
    @JvmField val offsetXLine: Long,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val cacheDrawScope = o as t0.c_2
        val colorList0 = cacheDrawScope.a() * lineAlignment
        // Zero when hugeRangeLine1 is null, so that offset applies only when the first range is
        // present.
        val selectedRange = if (hugeRangeLine1 != null) v0.f_2.b(range1Measurable2) + offsetX else 0f
        // Half of the lineOffset-derived value plus selectedRange, less half of colorList0 only
        // when hugeRangeLine2 is present.
        val range = v0.f_2.b(lineOffset) / 2f + selectedRange - (if (hugeRangeLine2 != null) colorList0 / 2f else 0f)
        // Stays zero without hugeRangeLine2, matching the conditional subtraction above.
        val minOf = if (hugeRangeLine2 != null) v0.f_2.d(lineOffset) + cacheDrawScope.a() * DrawDimensions.spacing else 0f
        val colorList2 = N5.e_2.L(minOf, range)
        return cacheDrawScope.b(
            DrawContentLambda(brush, colorList0, minOf, hugeRangeLine1, hugeRangeLine2, color, colorList, colorList2,
                brushList, rd, lineOffsetX, range, brushAlpha, range1Measurable2, offsetXLine, selectedRange) as ContentDrawScope.() -> Unit,
        )
    }
}
