/*
 * Keeps one ImageView's current k and Job. It reuses the last k only on the main thread right
 * after reattachment; otherwise it cancels the job and builds a new k.
 */
package app.image

import android.os.Looper
import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.Job

/** Re-registers the delegate's observer when attached; cancels its job and removes its observers when detached. */
internal class t_2(
    val a: ImageView,
) : View.OnAttachStateChangeListener {

    var b: k? = null
    var c: Job? = null
    var d: r_2? = null
    var e = false

    /**
     * a() runs under this object's lock.
     */
    @Synchronized
    fun a(): k {
        val request = b
        // onViewAttachedToWindow sets e and this branch clears it, so the old k is reused at most
        // once per attach.
        if (request != null && Looper.myLooper() == Looper.getMainLooper() && e) {
            e = false
            return request
        }

        c?.cancel()
        c = null

        val newRequest = k(a)
        b = newRequest
        return newRequest
    }

    override fun onViewAttachedToWindow(view: View) {
        val delegate = d ?: return
        e = true
        delegate.a.b(delegate.b)
    }

    override fun onViewDetachedFromWindow(view: View) {
        val delegate = d ?: return
        delegate.e.cancel()
        delegate.c?.let { delegate.d.w(it) }
        delegate.d.w(delegate)
    }

}
