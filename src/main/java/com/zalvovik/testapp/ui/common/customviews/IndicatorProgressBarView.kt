/*
 * Draws a filled circle marker with an optional text label on top of a standard ProgressBar, at a
 * position set by its own indicator progress rather than the bar's progress. The init block reads
 * styled XML attributes once and sets up the two paints. onDraw then works out the marker's x
 * position from indicatorProgress and max. The setter methods change state and call invalidate so
 * the next draw uses the new values.
 */
package com.zalvovik.testapp.ui.common.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar
import com.zalvovik.testapp.R

class IndicatorProgressBarView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {

    /**
     * Radius of the marker in pixels; 5 px is used when the attribute is absent.
     */
    private var strokeRadius = 5
    private var ringColor = Color.BLACK
    /**
     * Marker position on the same scale as the bar's max; values outside 0..max hide the marker.
     */
    private var indicatorProgress = 100
    private var indicatorLabel = ""
    private var textColor = Color.BLACK
    private var textSize = 20

    private val circlePaint = Paint()
    private val textPaint = Paint()

    init {
        val ta = context.theme.obtainStyledAttributes(
            attrs, R.styleable.RoundCornerProgressBar, 0, 0
        )
        try {
            strokeRadius = ta.getDimensionPixelSize(R.styleable.RoundCornerProgressBar_stroke_radius, 5)
            ringColor = ta.getColor(R.styleable.RoundCornerProgressBar_ring_color, ringColor)
            indicatorProgress = ta.getInt(R.styleable.RoundCornerProgressBar_indicator_progress, indicatorProgress)
            // getString returns null for a missing attribute, so the empty default keeps the label
            // off.
            indicatorLabel = ta.getString(R.styleable.RoundCornerProgressBar_indicator_label) ?: indicatorLabel
            textColor = ta.getColor(R.styleable.RoundCornerProgressBar_text_color, Color.BLACK)
            textSize = ta.getDimensionPixelSize(R.styleable.RoundCornerProgressBar_text_size, 20)
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Recycled in finally so the typed array is released even when reading an attribute
            // throws.
            ta.recycle()
        }
        circlePaint.apply {
            color = ringColor
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }
        textPaint.apply {
            color = textColor
            style = Paint.Style.FILL
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            // The qualified reference is needed because inside apply the plain name would resolve
            // to Paint.textSize.
            textSize = this@IndicatorProgressBarView.textSize.toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs after the bar itself is drawn, so the marker is painted on top of it.
        if (indicatorProgress !in 0..max) return

        // A progress tint wins over ringColor, so setIndicatorColor only shows when no tint list
        // is set.
        circlePaint.color = progressTintList?.defaultColor ?: ringColor
        // Example: progress 50, max 100, width 200, 10 px padding each side gives x = 0.5 × 180 =
        // 90, drawn at 100.
        val progressPercent = indicatorProgress.toFloat() / max
        val x = progressPercent * (width - paddingStart - paddingEnd)
        // Vertical centre of the content area, between top and bottom padding.
        val startY = paddingTop + (height - paddingTop - paddingBottom) / 2f

        canvas.drawCircle(x + paddingStart, startY, strokeRadius.toFloat(), circlePaint)

        // draw label below the circle
        if (indicatorLabel.isNotEmpty()) {
            // Baseline sits half the text size plus 14 px below the circle's bottom edge.
            canvas.drawText(indicatorLabel, x + paddingStart, textSize / 2f + (startY + strokeRadius) + 14, textPaint)
        }
    }

    fun setIndicatorColor(indicatorColor: Int?) {
        // Null arguments are ignored and leave the current value and drawing unchanged.
        indicatorColor ?: return
        ringColor = indicatorColor
        invalidate()
    }

    fun setIndicatorProgress(indicatorProgress: Int?) {
        indicatorProgress ?: return
        this.indicatorProgress = indicatorProgress
        invalidate()
    }

    fun setIndicatorLabel(indicatorLabel: String?) {
        indicatorLabel ?: return
        this.indicatorLabel = indicatorLabel
        invalidate()
    }
}
