/*
 * Holds notification-permission state read from a ClientClassConfig. Because the primary
 * constructor is private, instances come only from the config-reading constructor.
 */
package app.callbacks

import app.config4.ClientClassConfig
import app.settings.readLong
import app.settings.readValue

data class NotificationPermissionParams private constructor(
    val firstShownTime: Long?,
    val lastDismissTime: Long?,
    val lastDeniedTime: Long?,
    val disabled: Boolean,
    val lastRaldaRelQuizDate: String
) {
    /**
     * The date field reads the key last_daily_fail_quiz_date with an empty string as the second
     * argument, and disabled is read with false as the second argument.
     */
    constructor(config: ClientClassConfig) : this(
        config.readLong("notification_permission_shown_time"),
        config.readLong("notification_permission_last_dismiss_time"),
        config.readLong("notification_permission_last_deny_time"),
        config.values.readValue<Boolean>(
            "notification_permission_disabled",
            false
        ),
        config.values.readValue(
            "last_daily_fail_quiz_date",
            ""
        )
    )
}
