package app.main.tasks

import app.analytics.NavigationRoute
import app.billing3.DataSource
import app.billing3.PurchaseDelegateImpl
import app.config4.AppConfig
import app.result.Result
import app.home.ClientClassInfo
import app.result.dataOrNull
import app.serialization.ProviderState
import auth.AuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The purchase side of the shared view model as the account and settings screens read it.
 */
class BillingDelegate(private val model: CombinedViewModel) {
    /** Whether the user has premium; the first value is the current state. */
    val isPremiumLiveFlow: Flow<Boolean> get() = model.isPremium()

    /** Whether the signed-in user is anonymous; false while nobody is signed in. */
    val isAnonymousLiveFlow: Flow<Boolean>
        get() = model.getAuthUser().map { (it.dataOrNull() as? ProviderState)?.isAnonymous == true }

    fun successLiveData() = model.successLiveData()

    fun errorLiveData() = model.errorLiveData()
}

/**
 * The config side of the shared view model, typed for the settings screen.
 */
class ConfigDelegate(private val source: DataSource) {
    fun isReady() = source.isReady()

    fun cacheState(): Flow<Any?> = source.cacheState()

    fun dataFlow(): Flow<ClientClassInfo?> = source.dataFlow().map { it as? ClientClassInfo }

    fun updateFlow(): Flow<Any?> = source.updateFlow()

    /** The chosen class's info; it starts as the default class. */
    @Suppress("UNCHECKED_CAST")
    fun configLiveData() = source.keyState() as StateFlow<ClientClassInfo?>

    /** The chosen class id; nothing is emitted until a class is chosen. */
    @Suppress("UNCHECKED_CAST")
    val isClassSet: Flow<String> get() = source.dataFlow() as Flow<String>

    /** The app config; Loading until it is read. */
    @Suppress("UNCHECKED_CAST")
    fun appConfig() = source.initState() as StateFlow<Result<AppConfig>>
}

val CombinedViewModel.billingDelegate get() = BillingDelegate(this)

val CombinedViewModel.configDelegate get() = ConfigDelegate(dataRepository)

val CombinedViewModel.authDelegate: AuthRepository get() = this

/**
 * Asks the main screen to open [route].
 */
fun CombinedViewModel.navigateTo(route: NavigationRoute) {
    (saleRepository as? PurchaseDelegateImpl)?.navigate(route)
}
