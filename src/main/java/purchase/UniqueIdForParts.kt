package purchase

/** One id from several parts, joined in order. */
fun uniqueIdForParts(vararg parts: String): String = parts.joinToString("_")
