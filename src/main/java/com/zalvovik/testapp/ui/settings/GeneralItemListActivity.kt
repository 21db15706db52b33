/*
 * Shows a list of general links built from three parallel string-array resources, and opens an
 * item's link when it is tapped. onCreate sets up the binding, the slide transitions, the toolbar
 * with its Up button, and then the RecyclerView adapter.
 */
package com.zalvovik.testapp.ui.settings

import android.os.Bundle
import android.transition.Slide
import android.transition.Transition
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui2.AppUtils
import app.ui2.openUrl
import com.zalvovik.testapp.R
import com.zalvovik.testapp.data.GeneralItemLink
import com.zalvovik.testapp.databinding.ActivityGeneralListItemBinding
import dagger.hilt.android.AndroidEntryPoint
import decoration.ItemDividerDecoration
import app.settings.GeneralItemLinkAdapter

@AndroidEntryPoint
class GeneralItemListActivity : AppCompatActivity() {

    lateinit var viewDataBinding: ActivityGeneralListItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = ActivityGeneralListItemBinding.inflate(layoutInflater)
        setContentView(viewDataBinding.root)

        // Same slide transition instance for entering and exiting
        val transition: Transition = Slide(Gravity.END).apply {
            // 50 ms, so the slide is brief.
            duration = 50
        }
        window.enterTransition = transition
        window.exitTransition = transition

        setSupportActionBar(viewDataBinding.toolbar)
        // Show the Up button in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)

        // Up simply finishes this activity rather than navigating to a parent.
        viewDataBinding.toolbar.setNavigationOnClickListener { v: View? -> finish() }

        val titles = resources.getStringArray(R.array.general_item_list)
        val infoUrl = resources.getStringArray(R.array.general_item_infoUrls)
        val iconUrl = resources.getStringArray(R.array.general_item_iconUrls)
        // One counter serves both lookups and is bumped only in the second, so the first title
        // reads infoUrl[0] and iconUrl[0], after which index becomes 1; an array shorter than
        // titles yields "" for its missing entries.
        var index = 0
        val items = titles.map { item ->
            GeneralItemLink(
                name = item,
                link = infoUrl.getOrElse(index) { "" },
                imageLink = iconUrl.getOrElse(index++) { "" }
            )
        }

        val adapter =
            GeneralItemLinkAdapter(items) {
                // it.link may be "" when the info URL array had no entry for that title.
                AppUtils.openUrl(this, it.link)
            }

        viewDataBinding.recyclerView.let {
            it.adapter = adapter
            // The divider uses the RecyclerView's own context.
            it.addItemDecoration(ItemDividerDecoration(it.context))
        }
    }

}
