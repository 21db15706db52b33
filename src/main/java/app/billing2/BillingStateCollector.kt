/*
 * Transforms each upstream value before passing it downstream, and the kind given at construction
 * picks the branch. With kind 0, values are JSON strings of product infos. They are decoded into a
 * map, or replaced by AppDefaults.productInfos when the string is empty or cannot be parsed. With
 * any other kind, values are Result<Instant> expiration dates. On Success the code writes a
 * PremiumInfo into the view model's premiumState and forwards a Result<Boolean>.
 */
package app.billing2

import app.json.JsonProvider
import app.result.Result
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Success
import com.zalvovik.testapp.data.GooglePlayProductInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import app.logging.Logger
import app.di.AppDefaults

class BillingStateCollector(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: BillingViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val jsonRes = value as String
                Logger.debug()
                var infos: Any? = null
                try {
                    // An empty string skips decoding, so infos stays null and the defaults are
                    // emitted.
                    if (jsonRes.isNotEmpty()) {
                        val json = JsonProvider.json()
                        infos = json.decodeFromString(
                            (
                                MapSerializer(String.serializer(), GooglePlayProductInfo.Remote.serializer())
                            ).nullable,
                            jsonRes
                        )
                    }
                } catch (e: Exception) {
                    // A parse failure is logged together with the raw JSON and is not rethrown, so
                    // infos stays null and the defaults are used.
                    Logger.error()
                    viewModel.logger.error("BillingService: parse error google play products json:  $jsonRes", e)
                }
                // Fall back to the bundled product infos when nothing could be parsed
                val finalInfos = (infos as Map<String, GooglePlayProductInfo>?) ?: AppDefaults.productInfos
                downstream.emit(finalInfos)
            }
            else -> {
                val res2 = value as Result<Instant>
                val mappedResult: Result<Boolean> = when (res2) {
                    is Success -> {
                        val expirationDate = res2.value
                        val now = viewModel.internetClock.now()
                        // The date is compared with the internet clock, not the device clock. A
                        // date equal to now counts as expired, so notExpired is false.
                        val notExpired = expirationDate.compareTo(now) > 0
                        // DISTANT_FUTURE marks a purchase that has no expiry date.
                        val nonExpiry = expirationDate == Instant.DISTANT_FUTURE
                        viewModel.premiumState.value = PremiumInfo(notExpired, nonExpiry, expirationDate)
                        // Only a success flag goes downstream, and the date itself reaches
                        // observers through premiumState.
                        Success(true)
                    }
                    is Failure -> Failure(res2.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mappedResult)
            }
        }
    }
}
