/*
 * Draws the same indicator bitmap, loaded from the first styled attribute, anchored to the bottom
 * edge at each fractional tap position across the view. The drawn width is twice
 * scoreDurationFraction of the view width, scaled down with its aspect ratio kept whenever that
 * would exceed the view height, and onMeasure caches the size that onDraw relies on.
 */
package com.zalvovik.testapp.ui.hazardperceptiontests.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import app.util2.ConstantsHolder
import app.di.ChipStyleableIds

class HazardTapsIndicateAtPositionView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private var viewWidth = 0
    private var viewHeight = 0

    var tapPositionsFractions : List<Float> = listOf(0f) //float values 0 -> 1 of the position at which a tap is starting.
    var scoreDurationFraction : Float = 0f //float value 0 -> 1 of the screen width that the bitmap should be stretched over
    /** The scores view's box width, set with the tap positions. */
    var scoreBoxWidth : Float = 0f

    var bitmapWidth = 64f
    private lateinit var indicatorBitmap : Bitmap

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        ConstantsHolder.defaultInstance.debug()
        // Load attributes
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet, ChipStyleableIds.switchThumbAttrs, 0, 0
        )

        try {
            // indicatorBitmap is assigned only when the first attribute yields a drawable, and
            // onDraw reads it on every pass; the finally block recycles the TypedArray whether or
            // not loading succeeds.
            typedArray.getDrawable(0)?.toBitmap()?.let { indicatorBitmap = it }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            typedArray.recycle()
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For example, fraction 0.1 on a 500-wide view gives width 100, so a 50x25 bitmap draws 50
        // tall; if the view is only 40 tall, height caps at 40 and width becomes 50 * 40 / 25 =
        // 80.
        var needWidth = scoreDurationFraction * viewWidth * 2
        var height = indicatorBitmap.height * needWidth / indicatorBitmap.width

        val maxHeight = viewHeight
        if(height > maxHeight) {
            height = maxHeight.toFloat()
            val width = indicatorBitmap.width * maxHeight.toFloat()
            needWidth = width / indicatorBitmap.height
        }

        // Each bitmap starts a tenth of its drawn width left of the tap position, so the tap point
        // falls slightly inside the indicator rather than at its edge.
        val offset = needWidth * 0.1f

        // One copy is drawn per tap; the default list [0] gives a single indicator at the left
        // edge, and an empty list draws nothing.
        for (position in tapPositionsFractions) {
            val destinationXStart = viewWidth * position
            val destinationYStart = viewHeight.toFloat()

            canvas.drawBitmap(indicatorBitmap, null, RectF(destinationXStart - offset,
                destinationYStart - height, destinationXStart + needWidth - offset, destinationYStart)
                , bitmapPaint)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewHeight = measuredHeight
        viewWidth = measuredWidth
    }

}
