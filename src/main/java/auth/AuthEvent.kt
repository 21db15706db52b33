package auth

/**
 * An event the auth delegate emits for the UI to act on.
 */
interface AuthEvent
