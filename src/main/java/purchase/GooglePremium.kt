/*
 * Models a Google premium purchase and maps it onto a store-neutral Purchase. Both uniqueId and
 * purchase are computed lazily on first access and then cached, while equality, hashing and
 * toString use only the stored values.
 */
package purchase

import kotlinx.datetime.Instant

public class GooglePremium public constructor(
  public val instanceId: String,
  public val purchaseDate: Instant,
  public override val grants: PurchaseGrants,
) : StorePurchase() {

  /**
   * Fixed at -1 for every instance, so it reaches Purchase and equality without ever telling two
   * instances apart.
   */
  public val durationSeconds: Long = -1L

  public override val uniqueId: String by lazy {
    // Uses the purchase date truncated to whole seconds, so sub-second differences in the date do
    // not reach this id.
    uniqueIdForParts(PurchaseItemIdTypes.Premium.techName, instanceId, purchaseDate.epochSeconds.toString())
  }

  public val key: String = instanceId

  public override val purchase: Purchase by lazy {
    // The derived uniqueId becomes the Purchase's instanceId, and the raw instanceId becomes its
    // uniqueIdentifier.
    Purchase(
      instanceId = uniqueId,
      uniqueIdentifier = instanceId,
      store = PurchaseStore.GOOGLE,
      purchaseItemId = PurchaseItemIdTypes.Premium.techName,
      durationSeconds = durationSeconds,
      purchaseDate = purchaseDate,
      grants = grants,
    )
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GooglePremium) return false
    if (instanceId != other.instanceId) return false
    if (purchaseDate != other.purchaseDate) return false
    if (durationSeconds != other.durationSeconds) return false
    if (grants != other.grants) return false
    return true
  }

  public override fun hashCode(): Int {
    return ((instanceId.hashCode() * 31 + purchaseDate.hashCode()) * 31 + durationSeconds.hashCode()) * 31 + grants.hashCode()
  }

  public override fun toString(): String = "GooglePremium(instanceId=$instanceId, purchaseDate=$purchaseDate, durationSeconds=$durationSeconds, grants=$grants)"
}
