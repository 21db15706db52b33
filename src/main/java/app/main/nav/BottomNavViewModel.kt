package app.main.nav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

/**
 * Keeps the bottom tabs' host tags and selection across configuration changes.
 */
class BottomNavViewModel : ViewModel() {
    private val tags = HashMap<Int, String>()

    var selectedItemId = 0

    val selectedNavController = MutableLiveData<NavController>()

    /**
     * Told of each tab selected through [select].
     */
    val listeners = ArrayList<(Int) -> Unit>()

    // Tag of each tab's attached navigation host, by menu item id.
    fun hostFragments(): MutableMap<Int, String> = tags

    fun select(itemId: Int) {
        listeners.forEach { it(itemId) }
    }
}
