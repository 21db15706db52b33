package purchase

/**
 * A purchase the user holds from the store: a Google Play product, or premium granted on this
 * installation.
 */
sealed class StorePurchase {
    abstract val grants: PurchaseGrants
    abstract val uniqueId: String
    abstract val purchase: Purchase
}
