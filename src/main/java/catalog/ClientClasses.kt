package catalog

import app.di.AppDefaults
import app.home.ClientClassInfo

/**
 * The client classes built into the app, by client key.
 */
object ClientClasses {
    @Suppress("UNCHECKED_CAST")
    val byKey: Map<String, ClientClassInfo> = AppDefaults.productInfoMap as Map<String, ClientClassInfo>
}
