/*
 * Draws a horizontal score bar. Markers given as fractions of the view's width become vertical
 * lines, and the span from the first to the last marker is filled yellow. Each box between
 * neighbouring markers is labelled with a number counting down to 1. Setting scoreMarkerFractions
 * triggers a redraw, and onDraw relies on the size cached by onMeasure.
 */
package com.zalvovik.testapp.ui.hazardperceptiontests

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.logging.Logger

class HazardScoresView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val highlightPaint = Paint()
    private val linePaint = Paint()
    private val textPaint = Paint()
    /**
     * Recomputed on every draw as the gap between the first two markers, so it is zero before the
     * first draw or with fewer than two markers.
     */
    var scoreBoxWidth: Float = 0F

    var scoreMarkerFractions: List<Float> = emptyList<Float>()
        get() = field
        set(markers) {
            field = markers
            invalidate()
        }

    private var measuredHeight: Int = 0
    private var measuredWidth: Int = 0

    /**
     * Inside run, this is the cached height. With no markers the highlight has zero width, and no
     * lines or labels are drawn.
     */
    override fun onDraw(canvas: Canvas) {
        Logger.log("onDraw called")

        val paddingLeft = 0
        val paddingRight = 0
        val paddingBottom = 0
        val paddingTop = 0

        val textSize: Float
        measuredHeight.run {

            val scoreArea = this - paddingBottom - paddingTop

            val actualWidth = measuredWidth - paddingLeft - paddingRight

            // Example: fractions [0, 0.25, 0.5, 0.75, 1] on a 400-pixel width give x positions [0,
            // 100, 200, 300, 400].
            val scores: List<Float> = scoreMarkerFractions.map {
                (actualWidth * it)
            }

            // Paint the scores.
            highlightPaint.color = Color.YELLOW
            canvas.drawRect((paddingLeft + (scores.firstOrNull() ?: 0F)),
                paddingTop.toFloat(),
                (paddingTop + (scores.lastOrNull() ?: 0F)),
                (paddingTop + scoreArea).toFloat(),
                highlightPaint)

            // Paint the borders
            linePaint.color = Color.BLACK
            // A stroke width of zero draws hairlines one pixel wide, whatever the canvas scale.
            linePaint.strokeWidth = 0F
            linePaint.style = Paint.Style.STROKE

            // Paint the scoring text.
            textPaint.color = Color.BLACK
            textPaint.style = Paint.Style.FILL
            textPaint.textAlign = Paint.Align.CENTER
            // At a height of 100 the text size is 35, and the baseline below is 35 + (100 - 35) /
            // 2 - 35 / 4 = 58.75.
            textSize = toFloat() * 0.35F
            textPaint.textSize = textSize

            scoreBoxWidth = (scores.getOrNull(1) ?: 0F) - (scores.getOrNull(0) ?: 0F)

            // Paint score borders and text.
            scores.forEachIndexed { index, score ->
                canvas.drawLine(
                    (paddingLeft + score),
                    paddingTop.toFloat(),
                    (paddingLeft + score),
                    (paddingTop + scoreArea).toFloat(),
                    linePaint)

                // The last marker closes the final box and gets no label. In the example, labels
                // 4, 3, 2 and 1 land at x 50, 150, 250 and 350, and they are centred only when
                // every box is as wide as the first.
                if (index < scores.size - 1) {
                    canvas.drawText((scores.size - index - 1).toString(),
                        scoreBoxWidth / 2 + paddingLeft + score,
                        textSize + (this@HazardScoresView.measuredHeight - textPaint.textSize) / 2 - textPaint.textSize / 4,
                        textPaint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredHeight = getMeasuredHeight()
        measuredWidth = getMeasuredWidth()
    }

}
