/*
 * Carries the class id and locale id that scope a client query.
 */
package app.config4

data class ClientQueryParams(
    val classId: String,
    val localeId: String
)
