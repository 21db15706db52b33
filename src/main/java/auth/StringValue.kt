package auth

/**
 * A plain string value; subclasses give it a meaning.
 */
open class StringValue(@JvmField val value: String)
