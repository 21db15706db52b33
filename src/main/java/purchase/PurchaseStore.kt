package purchase

import kotlinx.serialization.Serializable

/** The store a purchase was made in. */
@Serializable
enum class PurchaseStore {
    GOOGLE,
}
