package app.billing3

import app.di.AppDefaults
import app.home.SaleSetup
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
        val classId = values[1] as String?
        val builtIn = AppDefaults.rootSetups[classId] as SaleSetup? ?: SaleSetup()
        val remote = (values[0] as Map<*, *>?)?.get(classId) as SaleRemoteSetup? ?: return builtIn
        val content = (values[2] as String?)?.let { remote.locales[it] } ?: remote.locales["default"] ?: builtIn.content
        return SaleSetup(remote.enableRefund, content)
    }
}
