/*
 * Serves as one of three activity callbacks, picked by the fixed kind given at construction. Kind
 * 0 shows the sales dialog for a navigation route, kind 1 opens the login bottom sheet listing
 * payment providers, and any other kind logs an auth result. The argument is cast to the type its
 * kind expects, so passing the wrong type throws ClassCastException.
 */
package app.main.tasks

import androidx.compose.runtime.internal.composableLambdaInstance
import app.analytics.NavigationRoute
import app.auth.ui.AuthSheetContent
import app.di.AppDefaults
import app.serialization.ProviderState
import app.ui.components.showAsBottomSheet
import auth.AuthResult
import com.zalvovik.testapp.ui.MainActivity
import app.paywall.ErrorType
import callbacks.ProviderAction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.currentComposer
import app.result.dataOrNull

class MainCallbacks(private val kind: Int, private val activity: MainActivity) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val route = o as NavigationRoute
                ErrorType.showSalesDialog(route, "", activity, activity.saleViewModelProvider.get(), true)
            }
            1 -> {
                // The provider list comes from the user state's ProviderState when it has data,
                // and falls back to AppDefaults when it does not.
                val onProviderSelected = o as (Any?) -> Any?
                val providers = (activity.viewModel.getAuthUser().value.dataOrNull() as ProviderState?)?.providers
                    ?: AppDefaults.getPaymentProviders()
                // If neither source gives any providers, no sheet is shown.
                if (providers.isNotEmpty()) {
                    val title = activity.getString(2132017680)
                    val content = AuthSheetContent(title, providers, ProviderAction(onProviderSelected, 1))
                    // The sheet hands its content no padding or close callback, so none is passed on.
                    activity.showAsBottomSheet("LoginView", true) { content(PaddingValues(), {}, currentComposer, 0) }
                }
            }
            else -> {
                val result = o as AuthResult
                activity.analyticsService.logAuthResult(result)
            }
        }
        // Every branch ends here with Unit; the Any? return type exists only to fit the function
        // type.
        return Unit
    }
}
