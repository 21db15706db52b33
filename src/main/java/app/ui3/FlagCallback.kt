/*
 * A one-argument callback whose kind picks the behaviour: 0 records analytics consent, 1 calls a
 * Boolean function with flag, and any other kind checks a class grant.
 */
package app.ui3

import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsTracker
import app.analytics.TrackingConsentSaver
import kotlinx.coroutines.launch
import purchase.PurchaseGrants

class FlagCallback(
    private val kind: Int,
    private val target: Any?,
    private val flag: Boolean
) : (Any?) -> Any? {
    /**
     * Builds the grant-check kind, 2.
     */
    constructor(target: MutableState<String>, flag: Boolean) : this(2, target, flag)

    override operator fun invoke(p1: Any?): Any? {
        return when(kind) {
            0 -> (target as AnalyticsTracker).run {
                val doAgree = p1 as Boolean
                // launch returns at once, so setConsent below may run before the saver coroutine
                // has finished.
                scope.launch {
                    TrackingConsentSaver(
                        this@run,
                        doAgree
                    ).invoke(this)
                }
                setConsent(
                    doAgree.not(),
                    flag
                )
            }

            // The argument is ignored; only flag is passed on.
            1 -> (target as Function1<Boolean, Unit>).invoke(flag)

            else -> {
                val purchaseGrants = p1 as PurchaseGrants
                // With flag false every grant passes; otherwise a missing class, or one whose
                // enable is not true, gives false.
                when(flag) {
                    false -> true
                    // the selected class id is only read when the grant has to be checked
                    else -> purchaseGrants.classes[(target as MutableState<String>).value]?.enable == true
                }
            }
        }
    }
}
