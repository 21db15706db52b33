/*
 * Acts as a function that, for kind 0, returns the view's parent when it is a View; for any other
 * kind it returns the tag_skip_items tag when it is a SkipLambda, otherwise null.
 */
package app.store

import android.view.View
import com.zalvovik.testapp.R

class ViewLookup(private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? =
        when (kind) {
            0 -> view.parent as? View
            else -> view.getTag(R.id.tag_skip_items) as? SkipLambda
        }

    companion object {
        @JvmField val PARENT: ViewLookup = ViewLookup(0)
        @JvmField val TAG: ViewLookup = ViewLookup(1)
    }
}
