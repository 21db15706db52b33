package app.firebase.decode

/**
 * Default setup of the built-in tests; AppDefaults shares one instance among them.
 */
class TestSetupDefaults
