package app.models

/** Base of the content models that carry no document id of their own. */
abstract class HasIdentifier
