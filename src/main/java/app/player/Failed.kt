/*
 * Player state for a failed cache load, holding its possibly null cause.
 */
package app.player

data class Failed(
    val error: Throwable?
) : PlayerState()
