package auth

import app.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

/** Logs each auth user state. */
class AuthUserCollector(private val logger: Logger) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        logger.debug("Auth: auth user is $value", "AuthViewModelInitializer")
    }
}

/** Logs each user document and starts the delegate once one is loaded. */
class UserCollector(
    private val logger: Logger,
    private val delegate: AuthRepository
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        logger.debug("Auth: user is $value", "AuthViewModelInitializer")
        delegate.start()
    }
}
