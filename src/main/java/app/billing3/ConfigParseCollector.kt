/*
 * Turns each raw JSON string it receives into a parsed configuration value and forwards exactly
 * one result per string to the downstream collector, with kind choosing the format. Kind 0 decodes
 * a string-keyed map of sale setups and forwards null for an empty string or a parse error. Any
 * other kind decodes a shop setup, falling back to a default-constructed one on an empty string or
 * a parse error, and forwards its "default" locale or else the owner's default shop setup.
 */
package app.billing3

import app.helpers.SharedHelpers
import com.zalvovik.testapp.data.SaleRemoteSetup
import com.zalvovik.testapp.data.ShopRemoteSetup
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import app.logging.Logger

class ConfigParseCollector(
    private val downstream: FlowCollector<Any?>,
    private val owner: ConfigRepository,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Both branches cast without checking, so any non-String value throws
                // ClassCastException before anything is emitted.
                val json = value as String
                Logger.debug()
                val result = json.takeIf { it.isNotEmpty() }?.let { str ->
                    try {
                        owner.json().decodeFromString(
                            MapSerializer(String.serializer(), SaleRemoteSetup.serializer()),
                            str
                        )
                    } catch (e: Exception) {
                        owner.logger.warn("ConfigViewModelDelegate: parse sale setup json error. Will use defaults; json:  $str", e)
                        null
                    }
                }
                downstream.emit(result)
            }
            else -> {
                val json = value as String
                val remote = try {
                    if (json.isEmpty()) ShopRemoteSetup() else owner.json().decodeFromString(ShopRemoteSetup.serializer(), json)
                } catch (e: Exception) {
                    Logger.error()
                    ShopRemoteSetup()
                }
                val content = remote.getLocale("default") ?: owner.defaultShopSetup
                downstream.emit(content)
            }
        }
    }
}
