/*
 * Inflates activity_general_list_item and keeps its root, toolbar and list views, so callers reach
 * them without looking them up again.
 */
package com.zalvovik.testapp.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.zalvovik.testapp.R

/**
 * The views of activity_general_list_item: a toolbar over the list.
 */
class ActivityGeneralListItemBinding(
    val root: View,
    val toolbar: MaterialToolbar,
    val recyclerView: RecyclerView,
) {
    companion object {
        /**
         * The layout is inflated with no parent, so the caller attaches root itself; if an id is
         * not found, the lookup gives null and the cast throws.
         */
        fun inflate(inflater: LayoutInflater): ActivityGeneralListItemBinding {
            val root = inflater.inflate(R.layout.activity_general_list_item, null, false)
            return ActivityGeneralListItemBinding(root, root.findViewById<View>(R.id.toolbar) as MaterialToolbar, root.findViewById<View>(R.id.recycler_view) as RecyclerView)
        }
    }
}
