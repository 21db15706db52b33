package app.course2

import com.zalvovik.testapp.ui.course.CourseActivity

/**
 * Kind 0 returns e(), kind 1 returns h(), and any other kind returns f().
 */
class CourseStateGetter(private val activity: CourseActivity, private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return activity.e()
            }
            1 -> {
                return activity.h()
            }
            else -> {
                val factory = activity.f()
                return factory
            }
        }
    }

}
