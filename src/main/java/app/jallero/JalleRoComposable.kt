package app.jallero

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.jallero.screen.JalleRoViewModel
import app.ui.dispatch.DispatchingLambda
import com.zalvovik.testapp.ui.hazardperceptiontests.JalleRoActivity
import theme.AppTheme

/**
 * The hazard tests activity's content: the list ("content") and the test ("misaTo") routes, which
 * share [viewModel] through the activity.
 */
@Composable
fun JalleRoContent(viewModel: JalleRoViewModel) {
    val activity = LocalContext.current as JalleRoActivity
    val navController = rememberNavController()
    AppTheme {
        NavHost(navController, startDestination = "content") {
            DispatchingLambda(7, activity, navController).invoke(this)
        }
    }
}
