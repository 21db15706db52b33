package app.purchase

/** The store product ids whose purchases count as active ones. */
data class PurchaseCacheKey(val productIds: Set<String>)
