/*
 * Turns a billing period variant into user-facing text drawn from string and plural resources.
 */
package app.billing2

import android.content.res.Resources
import com.zalvovik.testapp.R

sealed class PeriodLabel {

    /**
     * For a limited duration, asDays is truncated to Int and used both to pick the plural form and
     * as its count. For example, 30 yields the days plural inserted into the duration format.
     */
    fun toLabel(resources: Resources): String {
        return when (this) {
            LifetimePeriod -> resources.getString(R.string.billing2_lifetime_title)
            is LimitedDuration -> {
                resources.getString(
                    R.string.billing2_duration_format, 
                    resources.getQuantityString(
                        R.plurals.billing2_days_plural, 
                        asDays.toInt(), 
                        asDays.toInt()
                    )
                )
            }
            is NoDuration -> ""
        }
    }
}
