package purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the type name used in serialized data, so renaming or moving this class
 * does not change it. A grant is enabled unless it says otherwise: the app's own grants (a class's
 * product, the "b" class of a purchase without grants, a feature flag's) name no value.
 */
@Serializable
@SerialName("com.zaldenix.knowfastapp.core.models.purchase.PurchaseClassGrants")
data class PurchaseClassGrants(
    val enable: Boolean = true
)
