/*
 * Adds extension properties on HomePremiumBinding that look up the course time and progress text
 * views under the binding's root on every read. They are not cached, and requireViewById throws if
 * the inflated layout lacks the id.
 */
package app.home.ui

import android.widget.TextView
import app.login.HomePremiumBinding
import com.zalvovik.testapp.R

// The course progress views of fragment_home, looked up by id.
val HomePremiumBinding.theoryCourseTimeRemaining: TextView
    get() = root.requireViewById<TextView>(R.id.theory_course_time_remaining)

val HomePremiumBinding.theoryCourseProgress: TextView
    get() = root.requireViewById<TextView>(R.id.theory_course_progress)

val HomePremiumBinding.bilteknikTimeRemaining: TextView
    get() = root.requireViewById<TextView>(R.id.bilteknik_time_remaining)

val HomePremiumBinding.bilteknikProgress: TextView
    get() = root.requireViewById<TextView>(R.id.bilteknik_progress)
