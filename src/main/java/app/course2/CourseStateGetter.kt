/*
 * Returns, for a CourseActivity, its default view model factory for kind 0, its ViewModelStore for
 * kind 1, and its default creation extras for every other kind.
 */
package app.course2

import com.zalvovik.testapp.ui.course.CourseActivity

class CourseStateGetter(private val activity: CourseActivity, private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return activity.defaultViewModelProviderFactory
            }
            1 -> {
                return activity.viewModelStore
            }
            else -> {
                val factory = activity.defaultViewModelCreationExtras
                return factory
            }
        }
    }

}
