/*
 * Listens for NavController destination changes and ignores every one, so registering it leaves
 * navigation behaviour unchanged.
 */
package app.main.tasks

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavigationListener : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Destination changes need no handling here.
    }
}
