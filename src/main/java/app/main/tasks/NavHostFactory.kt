package app.main.tasks

import androidx.navigation.fragment.NavHostFragment
import com.zalvovik.testapp.R

/**
 * Creates the navigation host of a bottom tab, each tab with its own graph.
 */
class NavHostFactory {

    fun create(itemId: Int): NavHostFragment = NavHostFragment.create(
        when (itemId) {
            R.id.contactFragment -> R.navigation.nav_contact
            R.id.settingsFragment -> R.navigation.nav_settings
            else -> R.navigation.nav_main
        }
    )
}
