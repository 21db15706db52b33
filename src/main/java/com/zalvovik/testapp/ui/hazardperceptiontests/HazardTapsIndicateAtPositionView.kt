/*
 * Draws one indicator image at each of several fractional horizontal positions, resting on the
 * bottom edge of the view, with its size set by scoreDurationFraction. The image comes from the
 * indicator_image styled attribute at construction. onMeasure caches the measured size, and onDraw
 * works only from those cached values, so a draw before measuring sizes everything from zero.
 * Callers assign tapPositionsFractions and scoreDurationFraction directly; neither setter calls
 * invalidate, so a redraw must be requested separately.
 */
package com.zalvovik.testapp.ui.hazardperceptiontests

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.zalvovik.testapp.R
import app.logging.Logger

class HazardTapsIndicateAtPositionView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Each entry is a fraction of the view width where an indicator starts, e.g. 0.5 on a 400 px
     * view starts it near x = 200.
     */
    var tapPositionsFractions: List<Float> = listOf(0f)
    var bitmapWidth: Float = 64f
    private lateinit var indicatorBitmap: Bitmap
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Indicator width is twice this share of the view width, so 0 gives zero-width images that
     * draw nothing visible.
     */
    var scoreDurationFraction: Float = 0f

    init {
        Logger.log("Initialized")
        val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.HazardTapsIndicateAtPositionView, 0, 0)
        try {
            styledAttrs.getDrawable(R.styleable.HazardTapsIndicateAtPositionView_indicator_image)?.let {
                indicatorBitmap = it.toBitmap()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            styledAttrs.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: scoreDurationFraction 0.1 on a 400 px view gives width 80, and a 64x32 image
        // then gets height 32 * 80 / 64 = 40.
        var bitmapKeepAspectScaledWidth = scoreDurationFraction * viewWidth * 2 //need to scale this bitmap
        var bitmapKeepAspectScaledHeight =
            indicatorBitmap.height * bitmapKeepAspectScaledWidth / indicatorBitmap.width
        // Continuing the example with viewHeight 30: height is capped to 30 and width recomputed
        // as 64 * 30 / 32 = 60, so the image never overflows vertically.
        if (bitmapKeepAspectScaledHeight > viewHeight) {
            //If the view height is not high enough for the bitmap, adjust both the height
            //and width to keep the aspect ratio
            bitmapKeepAspectScaledHeight = viewHeight.toFloat()
            bitmapKeepAspectScaledWidth =
                indicatorBitmap.width * bitmapKeepAspectScaledHeight / indicatorBitmap.height
        }
        //Shift each tap icon slightly to the left of the tap's x position.
        val tapXOffset = bitmapKeepAspectScaledWidth * 0.1f
        tapPositionsFractions.forEach { position ->
            val approxBitmapStartX = viewWidth * position
            canvas.drawBitmap(
                indicatorBitmap, null,
                RectF(
                    approxBitmapStartX - tapXOffset,
                    viewHeight - bitmapKeepAspectScaledHeight,
                    approxBitmapStartX + bitmapKeepAspectScaledWidth - tapXOffset,
                    viewHeight.toFloat()
                ),
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Cached for onDraw; stays 0 until the first measure pass.
        viewHeight = measuredHeight
        viewWidth = measuredWidth
    }
}
