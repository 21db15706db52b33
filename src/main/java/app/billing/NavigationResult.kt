package app.billing

import app.analytics.NavigationRoute
import resource.ErrorResource

/**
 * A navigation the purchase delegate asks the screen to perform.
 */
class NavigationResult(val route: NavigationRoute) : ErrorResource<NavigationRoute>(route)
