package app.main.nav

import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.main.tasks.NavigationListener
import com.zalvovik.testapp.R

/**
 * Gives each bottom tab its own navigation host, tagged "bottomNavigation#index", and shows the
 * selected one; hidden hosts keep their back stacks.
 */
class BottomNavDelegate(
    val viewModel: BottomNavViewModel,
    val activity: FragmentActivity,
    val itemIds: List<Int>,
) {
    // Position of the first tab, whose host the activity attaches; each host is tagged by its tab.
    val index = 0

    val selectedNavController: LiveData<NavController> get() = viewModel.selectedNavController

    private val fragmentManager get() = activity.supportFragmentManager

    // Each tab has its own graph; its controller reports destination changes to [listener].
    fun attachNavHost(listener: NavigationListener, index: Int, itemId: Int): NavHostFragment {
        val tag = "bottomNavigation#$index"
        val host = NavHostFragment.create(
            when (itemId) {
                R.id.contactFragment -> R.navigation.nav_contact
                R.id.settingsFragment -> R.navigation.nav_settings
                else -> R.navigation.nav_main
            }
        )
        fragmentManager.beginTransaction()
            .add(R.id.nav_host_container, host, tag)
            .commitNow()
        host.navController.addOnDestinationChangedListener(listener)
        viewModel.hostFragments()[itemId] = tag
        show(host, itemId)
        return host
    }

    fun obtainNavHostFragment(itemId: Int, tag: String): NavHostFragment =
        fragmentManager.findFragmentByTag(tag) as NavHostFragment

    /**
     * Shows the item's host, attaching it on first use; false for an item that is no tab.
     * [fromSync] marks a selection the bar only mirrors; it is handled the same way.
     */
    fun selectItem(listener: NavigationListener, item: MenuItem, fromSync: Boolean): Boolean {
        val itemId = item.itemId
        if (itemId !in itemIds) return false
        if (itemId == viewModel.selectedItemId) return true
        val tag = viewModel.hostFragments()[itemId]
        if (tag == null) {
            attachNavHost(listener, itemIds.indexOf(itemId), itemId)
        } else {
            show(obtainNavHostFragment(itemId, tag), itemId)
        }
        return true
    }

    // Reselecting a tab goes back to its first screen.
    fun reselectItem(listener: NavigationListener, item: MenuItem) {
        val tag = viewModel.hostFragments()[item.itemId] ?: return
        val navController = obtainNavHostFragment(item.itemId, tag).navController
        navController.popBackStack(navController.graph.startDestinationId, false)
    }

    private fun show(host: NavHostFragment, itemId: Int) {
        val transaction = fragmentManager.beginTransaction()
        for ((id, tag) in viewModel.hostFragments()) {
            val fragment = fragmentManager.findFragmentByTag(tag) ?: continue
            if (id == itemId) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.setPrimaryNavigationFragment(host).commitNow()
        viewModel.selectedItemId = itemId
        viewModel.selectedNavController.value = host.navController
    }
}
