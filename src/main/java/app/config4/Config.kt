package app.config4

/**
 * A feature's content settings: its quiz or course config.
 */
sealed interface Config
