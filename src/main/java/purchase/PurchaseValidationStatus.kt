package purchase

/** The server's verdict on a purchase; UNKNOWN until it has checked it. */
enum class PurchaseValidationStatus {
    UNKNOWN,
    FAILED,
}
