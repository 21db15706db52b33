package app.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/** Drops a second tap that comes within the double-tap timeout of the one before. */
@SuppressLint("ClickableViewAccessibility")
fun View.blockDoubleTap() {
    var lastDown = 0L
    setOnTouchListener { _, event ->
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return@setOnTouchListener false
        val tooSoon = event.eventTime - lastDown < ViewConfiguration.getDoubleTapTimeout()
        lastDown = event.eventTime
        tooSoon
    }
}
