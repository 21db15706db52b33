package components

import android.content.Context
import android.view.View

/** A view factory for AndroidView that hands back the one view it was made with. */
class ViewProvider<V : View>(private val view: V, val kind: Int) : (Context) -> V {
    override fun invoke(context: Context): V = view
}
