package app.session

import app.subscription.Subscriber
import kotlinx.coroutines.sync.Mutex

/**
 * Pairs a coroutine mutex with an optional subscriber; the subscriber stays null until one is
 * assigned.
 */
data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null,
)
