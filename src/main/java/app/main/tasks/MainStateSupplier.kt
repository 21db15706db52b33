package app.main.tasks

import com.zalvovik.testapp.ui.MainActivity

/**
 * Kind 0 maps to e, kind 1 to h, and any other value to f.
 */
class MainStateSupplier(private val kind: Int, private val activity: MainActivity) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.e()
        1 -> activity.h()
        else -> activity.f()
    }
}
