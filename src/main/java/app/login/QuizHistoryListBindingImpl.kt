/*
 * Wraps the quiz history list layout: the public constructor passes the root view to mapBindings
 * with three slots and the id table, and the private one casts the resulting array into typed
 * fields. With no variables bound, the binding hooks do nothing and report no pending work.
 */
package app.login

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.zalvovik.testapp.R
import binding.DataBindingBase

/**
 * The views of fragment_quiz_history_list: the root layout at slot 0, the toolbar at 1 and the
 * results list at 2. It binds no variables.
 */
class QuizHistoryListBindingImpl private constructor(view: View, objects: Array<Any?>) :
    DataBindingBase(0, view, null) {
    /**
     * The cast throws if slot 1 holds another view type, so the layout and sViewsWithIds must
     * agree.
     */
    @JvmField
    val toolbar: MaterialToolbar = objects[1] as MaterialToolbar

    @JvmField
    val recyclerView: RecyclerView = objects[2] as RecyclerView

    constructor(view: View) : this(view, mapBindings(null, view, 3, null, sViewsWithIds))

    init {
        (objects[0] as LinearLayout).tag = null
        setRootTag(view)
        requestRebind()
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.toolbar, 1)
            put(R.id.recycler_view, 2)
        }
    }
}
