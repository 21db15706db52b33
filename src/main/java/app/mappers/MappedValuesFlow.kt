package app.mappers

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow

/** The queried product details by product id (kind 10). */
class MappedValuesFlow(
    source: Flow<Map<String, ProductDetails>>,
    private val kind: Int,
) : Flow<Map<String, ProductDetails>> by source
