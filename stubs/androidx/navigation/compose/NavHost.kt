// Stand-in for navigation-compose, which no registry serves: the controller remembered in
// composition and the host that shows the current back-stack entry's content.
package androidx.navigation.compose

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.createGraph

@Composable
fun rememberNavController(vararg navigators: Navigator<*>): NavHostController {
    val context = LocalContext.current
    val controller = rememberSaveable(*navigators, saver = Saver<NavHostController, Bundle>(
        save = { it.saveState() },
        restore = { createNavController(context).apply { restoreState(it) } }
    )) { createNavController(context) }
    navigators.forEach { controller.navigatorProvider.addNavigator(it) }
    return controller
}

// The controller already holds the graph and activity navigators; the composable ones are added.
private fun createNavController(context: Context) = NavHostController(context).apply {
    navigatorProvider.addNavigator(ComposeNavigator())
    navigatorProvider.addNavigator(DialogNavigator())
}

@Composable
fun NavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    route: String? = null,
    builder: androidx.navigation.NavGraphBuilder.() -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "NavHost needs a ViewModelStoreOwner" }
    navController.setLifecycleOwner(lifecycleOwner)
    navController.setViewModelStore(viewModelStoreOwner.viewModelStore)
    // The graph is set once per controller; a restored controller rebuilds its back stack here.
    remember(navController) { navController.graph = navController.createGraph(startDestination, route, builder) }

    val composeNavigator = navController.navigatorProvider.getNavigator(ComposeNavigator::class.java)
    val backStack by composeNavigator.backStack.collectAsState()
    val inTransition by composeNavigator.transitionsInProgress.collectAsState()
    BackHandler(enabled = backStack.size > 1) {
        navController.popBackStack()
    }
    val entry = backStack.lastOrNull() ?: return
    val saveableStateHolder = rememberSaveableStateHolder()
    val transition = updateTransition(entry, label = "NavHost")
    // Fades use Compose's default specs and cannot be set, while navigation-compose's NavHost
    // takes transition arguments and defaults to 700 ms tweens.
    transition.AnimatedContent(modifier, transitionSpec = { fadeIn() togetherWith fadeOut() }, contentKey = { it.id }) { shown ->
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides shown,
            LocalLifecycleOwner provides shown,
            LocalSavedStateRegistryOwner provides shown
        ) {
            // Saved state for a popped entry's id stays in the holder here; navigation-compose
            // removes it once the entry's view models are cleared.
            saveableStateHolder.SaveableStateProvider(shown.id) {
                (shown.destination as ComposeNavigator.Destination).content(this, shown)
            }
        }
    }
    // Once the animation settles, the shown entry may resume and the hidden ones may be destroyed.
    LaunchedEffect(transition.currentState, transition.targetState, inTransition) {
        if (transition.currentState == transition.targetState) {
            inTransition.forEach { composeNavigator.onTransitionComplete(it) }
        }
    }
}
