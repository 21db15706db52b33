package app.config4

/**
 * A feature's content settings: its quiz or course config.
 */
sealed interface Config {
    // The stored configs carry no id of their own, so it reads as empty.
    val id: String get() = ""
}
