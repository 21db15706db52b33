package app.main.tasks

import androidx.lifecycle.LiveData
import app.billing3.DataSource
import app.home.HomeFeatureSetup
import app.home.SaleSetup
import app.home.TestType
import kotlinx.coroutines.flow.StateFlow

/**
 * The premium state as the home screen's binding (HomePremiumBinding) reads it.
 */
class PremiumSource(private val premium: LiveData<Boolean>) {
    fun getIsPremium(): LiveData<Boolean> = premium
}

/**
 * The sale and the home tiles of the chosen class, as the home screen's binding reads them.
 */
@Suppress("UNCHECKED_CAST")
class HomeSource(source: DataSource) {
    /** The sale of the premium card; it starts as the built-in sale. */
    val saleSetup = source.visibleState() as StateFlow<SaleSetup>

    /** The chosen class's home tiles by test type; null while no class is chosen. */
    val resultsState = source.messageLiveData() as LiveData<Map<TestType, HomeFeatureSetup>>
}
