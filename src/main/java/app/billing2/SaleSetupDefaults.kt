package app.billing2

import app.billing3.ConfigRepository
import app.home.SaleSetup
import kotlinx.coroutines.flow.StateFlow

/**
 * The repository's sale setup state: the bundled "b" setup until a remote one is mapped.
 */
@Suppress("UNCHECKED_CAST")
val ConfigRepository.defaultSaleSetup: StateFlow<SaleSetup>
    get() = productState as StateFlow<SaleSetup>
