package app.billing3

import app.billing2.ProductDetailsBuilder
import com.zalvovik.testapp.data.SaleRemoteSetup

/**
 * The chosen class's sale setup from the remote sale setups, the class id and the locale id: the
 * remote content for the locale, else its "default" one, else the built-in setup of the class.
 */
class ProductStateCombiner(
    private val repository: ConfigRepository,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (Array<Any?>) -> Any? {
    override suspend fun invoke(values: Array<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        return ProductDetailsBuilder(repository, 1).buildSale(values[0] as Map<String, SaleRemoteSetup>?, (values[1] as String?).orEmpty(), (values[2] as String?).orEmpty())
    }
}
