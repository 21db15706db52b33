package purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the type name used in serialized data, so renaming or moving this class
 * does not change it; it defaults to false when absent.
 */
@Serializable
@SerialName("com.zaldenix.knowfastapp.core.models.purchase.PurchaseClassGrants")
data class PurchaseClassGrants(
    val enable: Boolean = false
)
