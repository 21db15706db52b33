package app.firebase.decode

import androidx.compose.runtime.State
import app.coursepage.courseContentOf

/**
 * Reads a screen's state for the pager; kind 2 counts the course pages: one per course item once
 * the course content is loaded, none before.
 */
class StateCallbacks(private val state: State<*>, private val kind: Int) : () -> Int {
    override fun invoke(): Int = courseContentOf(state.value)?.courseItems?.size ?: 0
}
