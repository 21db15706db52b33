// Stand-in for navigation-compose, which no registry serves: the navigators whose destinations hold
// composable content, built on navigation-runtime's Navigator.
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("composable")
class ComposeNavigator : Navigator<ComposeNavigator.Destination>() {
    internal val backStack get() = state.backStack
    internal val transitionsInProgress get() = state.transitionsInProgress

    override fun createDestination(): Destination = Destination(this) { }

    // Entries stay in transition until NavHost has finished showing (or hiding) them.
    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        entries.forEach { state.pushWithTransition(it) }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.popWithTransition(popUpTo, savedState)
    }

    internal fun onTransitionComplete(entry: NavBackStackEntry) = state.markTransitionComplete(entry)

    class Destination(
        navigator: ComposeNavigator,
        internal val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    ) : NavDestination(navigator)
}

// Only registered, so a controller knows the "dialog" navigator; the app declares no dialog routes.
@Navigator.Name("dialog")
class DialogNavigator : Navigator<DialogNavigator.Destination>() {
    override fun createDestination(): Destination = Destination(this)

    class Destination(navigator: DialogNavigator) : NavDestination(navigator)
}
