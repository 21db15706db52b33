/*
 * Draws a yellow band of score boxes spanning fractional marker positions across the view's width,
 * with a black line at each marker and a descending score number inside each box. Setting
 * scoreMarkerFractions triggers a redraw, and onMeasure caches the size that onDraw scales the
 * fractions by.
 */
package com.zalvovik.testapp.ui.hazardperceptiontests.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.util2.ConstantsHolder

class HazardScoresView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    /**
     * Set this for everything to update.
     */
    var scoreMarkerFractions : List<Float> = listOf()
        set(value) {
            field = value
            invalidate()
        }

    private var viewHeight : Int = 0
    private var viewWidth : Int = 0

    /**
     * Public and rewritten on every draw as the gap between the first two markers, or 0 when there
     * are fewer than two, so it only holds a real value after a draw has run.
     */
    var scoreBoxWidth : Float = 0f
    private val boxPaint = Paint()
    private val linePaint = Paint()

    private val textPaint = Paint()

    override fun onDraw(canvas: Canvas) {
        ConstantsHolder.defaultInstance.debug()

        val scoreBoxHeight = viewHeight
        val screenWidth = viewWidth

        // Each fraction from 0 to 1 becomes an x pixel, for example 0.25 on a 400-wide view gives
        // 100.
        val scoreBoundariesX = scoreMarkerFractions.map {
            screenWidth * it
        }

        var xPosition = 0f

        boxPaint.color = Color.YELLOW

        canvas.drawRect(scoreBoundariesX.firstOrNull() ?: 0f + xPosition,
            0f,
            scoreBoundariesX.lastOrNull() ?: 0f + xPosition,
            scoreBoxHeight.toFloat(), boxPaint)

        linePaint.color = Color.BLACK
        linePaint.setStrokeWidth(0f)
        linePaint.setStyle(Paint.Style.STROKE)

        textPaint.color = Color.BLACK
        textPaint.style = Paint.Style.FILL
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = scoreBoxHeight * 0.35f

        scoreBoxWidth = (scoreBoundariesX.getOrNull(1) ?: 0f) - (scoreBoundariesX.getOrNull(0) ?: 0f)

        scoreBoundariesX.forEachIndexed { index, position ->
            canvas.drawLine(position + xPosition, 0f, position + xPosition, scoreBoxHeight.toFloat(), linePaint)
            if(index < scoreBoundariesX.size - 1) {
                // Labels count down from the left, so 6 markers give five boxes reading 5, 4, 3,
                // 2, 1, each centred half the first box width right of its left marker; the
                // baseline is text size plus half the leftover height minus a quarter text size,
                // e.g. 35 + 32.5 - 8.75 = 58.75 on a 100-tall view.
                canvas.drawText((scoreBoundariesX.size - index - 1).toString(), position + scoreBoxWidth / 2f + xPosition,
                    textPaint.textSize + (scoreBoxHeight.toFloat() - textPaint.textSize) / 2f - textPaint.textSize / 4, textPaint)
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewHeight = measuredHeight
        viewWidth = measuredWidth
    }

}
