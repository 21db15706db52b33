package app.home

import android.view.View

// Runs the action on a debounced click of the view; the action is given the clicked view.
fun setClickAction(view: View, action: (Any?) -> Unit) {
    view.setOnClickListener(DebouncedClickListener { action(it) })
}
