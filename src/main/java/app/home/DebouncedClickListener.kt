/*
 * Click listener that drops clicks arriving within 500 ms of the last accepted one.
 */
package app.home

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val action: (View) -> Unit): View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(v: View) {
        // Dropped clicks do not move lastClickTime. A click at 300 ms is ignored, and one at 600
        // ms runs.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) return
        lastClickTime = SystemClock.elapsedRealtime()
        action.invoke(v)
    }
}
