package app.main.tasks

import com.zalvovik.testapp.ui.MainActivity

/**
 * Injects the main screen's fields; the activity component implements it.
 */
interface TasksScreenInjector {
    fun inject(activity: MainActivity)
}
