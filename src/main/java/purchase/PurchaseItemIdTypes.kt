package purchase

/** Purchase item ids that are not store products. */
enum class PurchaseItemIdTypes(val techName: String) {
    Premium("premium"),
}
