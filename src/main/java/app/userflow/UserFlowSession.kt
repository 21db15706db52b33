package app.userflow

import app.serialization.ProviderState

/** A user's flow session: the tracker its signed-in account is identified to. */
class UserFlowSession(val tracker: Tracker) {

    /** Receives the signed-in account, or null when there is none. */
    fun interface Tracker {
        fun identify(account: ProviderState?)
    }
}
