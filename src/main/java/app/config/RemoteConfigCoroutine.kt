/*
 * One suspend block class serves several unrelated callers. Kind picks whether it pairs two
 * values, logs an error, starts a purchase sync, filters class configs out of a result, or pairs
 * remote config data with a result. Each handler casts its arguments, so a mismatch throws.
 */
package app.config

import app.billing2.BillingViewModel
import app.billing2.PurchaseSync
import com.zalvovik.testapp.data.GooglePlayProductInfo
import app.logging.Logger
import app.config4.ClientClassConfig
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.update.PlayUpdateManager
import com.zalvovik.testapp.data.RemoteConfigData
import kotlinx.coroutines.launch
import app.result.dataOrNull

/**
 * Shared two-argument suspend block; [kind] selects the transform or error handler,
 * [owner] is the object captured by the handlers that need one.
 */
public class RemoteConfigCoroutine(
    private val kind: Int,
    private val owner: Any? = null
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // Kind 0 is the combine transform ProfileLoader uses to pair a class id with its config.
        0 -> Pair(first as String, second as ClientClassConfig)
        1 -> Pair(first as String, second as String)
        2 -> Pair(first as Set<*>, second as Set<*>)
        3 -> {
            val error = second as Throwable
            val manager = owner as PlayUpdateManager
            manager.logger.error("PlayUpdateManager: update flow error", error)
            Unit
        }
        4 -> {
            val entries = second as Map<*, *>
            val manager = owner as BillingViewModel
            // The sync runs only when no purchase is in progress, and it is launched in the
            // manager's scope, so invoke returns Unit without waiting.
            if (!manager.purchaseInProgress.value) {
                manager.scope.launch { PurchaseSync(manager, entries as Map<String, GooglePlayProductInfo>) }
            }
            Unit
        }
        5 -> {
            val error = second as Throwable
            Logger.warn()
            Logger.error("PermissionsHandler", error)
            Unit
        }
        6 -> {
            val result = first as Result<*>
            val classId = second as String
            // Keeps only the entries of a successful result that belong to the class; empty means Idle.
            when (result) {
                is Success -> {
                    val items = result.value as List<*>
                    Logger.debug()
                    val filtered = (
                        items.asSequence().filter { (it as? ClientClassConfig)?.classId == classId }
                    ).toList()
                    if (filtered.isNotEmpty()) Success(filtered) else Idle
                }
                is Failure -> Failure(result.error)
                Loading -> Loading
                Idle -> Idle
            }
        }
        else -> {
            val result = first as Result<*>
            val data = second as RemoteConfigData
            result.toString()
            Logger.debug()
            if (!data.fromCache) {
                data.androidShowOnBoarding
                Logger.info()
            }
            // Cached data and Loading results give null; otherwise the pair holds the result's
            // data and the onboarding flag.
            if (!data.fromCache && result !is Loading) {
                Pair(result.dataOrNull(), data.androidShowOnBoarding)
            } else {
                null
            }
        }
    }
}
