package app.main.nav

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Checks the bar's item for a tab selected through the view model; the bar then switches the tab.
 */
class SelectionSyncListener(
    val delegate: BottomNavDelegate,
    val navView: BottomNavigationView,
) : (Int) -> Unit {

    override fun invoke(itemId: Int) {
        if (navView.selectedItemId != itemId) {
            navView.selectedItemId = itemId
        }
    }
}
