// Stand-in for navigation-compose, which no registry serves: adds a composable destination to a graph.
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder

/**
 * Unlike navigation-compose's composable, no deep links or transitions can be given here.
 */
fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    val destination = ComposeNavigator.Destination(provider.getNavigator(ComposeNavigator::class.java), content)
    arguments.forEach { destination.addArgument(it.name, it.argument) }
    destination.route = route
    addDestination(destination)
}
