package app.billing

import app.analytics.NavigationRoute

/**
 * A navigation the purchase delegate asks the screen to perform.
 */
class NavigationResult(val route: NavigationRoute)
