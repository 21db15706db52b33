/*
 * Holds a purchase's grants in a serializable map keyed by string, empty by default, with EMPTY as
 * one shared instance of that default.
 */
package purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Grants unlocked by a purchase, per class.
 */
@Serializable
@SerialName("com.zaldenix.knowfastapp.core.models.purchase.PurchaseGrants")
public data class PurchaseGrants(
  public val classes: Map<String, PurchaseClassGrants> = emptyMap()
) {
  public companion object {
    public val EMPTY: PurchaseGrants = PurchaseGrants()
  }
}
