/*
 * Acts as an event dispatcher or as an insets listener, and what first and second must be depends
 * on the role; a wrong runtime type fails with ClassCastException.
 */
package ui

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.view.View
import app.home.InitialPadding
import event.Event
import event.EventDispatcher
import app.ui.components.WindowInsetsLayout

class ListenerChain(
    private val first: Any?,
    private val second: Any?
) : EventDispatcher, OnApplyWindowInsetsListener {
    /**
     * Both must be EventDispatchers; first gets the event before second, and if first throws,
     * second is never called.
     */
    override fun dispatch(event: Event) {
        (first as EventDispatcher).dispatch(event)
        (second as EventDispatcher).dispatch(event)
    }

    // Hands the insets to the layout helper together with the captured padding.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return (first as WindowInsetsLayout).invoke(v, insets, second as InitialPadding) as WindowInsetsCompat
    }
}
