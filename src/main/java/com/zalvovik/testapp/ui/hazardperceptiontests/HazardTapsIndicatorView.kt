/*
 * Draws numberOfTaps copies of an indicator image in a grid that fills each row left to right. The
 * tap count, image and horizontal padding come from styled attributes in the constructor.
 * onMeasure works out how many images fit per row from the measured width less padding on both
 * sides, and onDraw relies on that count, so it needs a prior measure pass. Assigning numberOfTaps
 * triggers a redraw; showTaps suppresses drawing but does not itself invalidate.
 */
package com.zalvovik.testapp.ui.hazardperceptiontests

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.zalvovik.testapp.R
import kotlin.math.ceil

class HazardTapsIndicatorView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint: Paint = Paint()
    /**
     * Vertical gap in pixels added between the bottoms of stacked rows.
     */
    private val rowSpacing = 32f
    private lateinit var indicatorBitmap: Bitmap
    var numberOfTaps: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var showTaps: Boolean = true
    private var tapsPerRow: Int = 0
    private var horizontalPadding: Int = 0
    private var viewHeight: Int = 0

    init {
        val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.HazardTapsIndicatorView, 0, 0)
        try {
            numberOfTaps = styledAttrs.getInt(R.styleable.HazardTapsIndicatorView_number_of_taps, 0)
            styledAttrs.getDrawable(R.styleable.HazardTapsIndicatorView_indicator_image)?.let {
                indicatorBitmap = it.toBitmap()
            }
            horizontalPadding = styledAttrs.getDimensionPixelSize(
                R.styleable.HazardTapsIndicatorView_number_of_taps_horizontal_padding, 0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            styledAttrs.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showTaps) {
            // Example: 7 taps with 3 per row gives 3 rows.
            val maxRows: Int = ceil(numberOfTaps.toDouble() / tapsPerRow).toInt()
            for (tapIndex: Int in 0 until numberOfTaps) {
                // Rows count upward from the bottom: with 7 taps and 3 per row, taps 0 to 2 get
                // row 3 (top), taps 3 to 5 row 2, and tap 6 row 1, so the bottom row holds the
                // remainder.
                val row = maxRows - (tapIndex.toDouble() / tapsPerRow).toInt()
                val column = tapIndex % tapsPerRow
                // y is the image top: for row 1 with a 20 px image it is viewHeight - 52, leaving
                // rowSpacing between the image bottom and the view bottom.
                canvas.drawBitmap(
                    indicatorBitmap,
                    (indicatorBitmap.width + 0F) * column + horizontalPadding,
                    viewHeight - row * (indicatorBitmap.height + rowSpacing),
                    paint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val correctedWidth = measuredWidth - 2 * horizontalPadding
        // Int division runs before the + 0f, so the count is already truncated: width 300 with
        // padding 10 and a 64 px image gives 280 / 64 = 4.
        tapsPerRow = (correctedWidth / indicatorBitmap.width + 0f).toInt()
        viewHeight = measuredHeight
    }
}
