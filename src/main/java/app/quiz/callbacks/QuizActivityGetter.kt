package app.quiz.callbacks

import com.zalvovik.testapp.ui.quiz.QuizActivity

// Producers of the quiz view model's lazy: index 0 the factory, 1 the store, others the extras.
class QuizActivityGetter<T>(
    private val activity: QuizActivity,
    private val index: Int
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
