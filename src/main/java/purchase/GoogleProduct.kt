/*
 * Models a Google product purchase keyed by its purchase token and maps it onto a store-neutral
 * Purchase. The id, the MD5 hex string and the Purchase are each derived lazily from the
 * constructor values and cached per instance. Equality and hashing cover all seven stored fields.
 */
package purchase

import crypto.Md5Digest
import kotlinx.datetime.Instant

public class GoogleProduct public constructor(
  public val purchaseToken: String,
  public val orderId: String,
  public val purchaseItemId: String,
  public val purchaseDate: Instant,
  public val durationSeconds: Long,
  public val expirationDate: Instant,
  public override val grants: PurchaseGrants,
) : StorePurchase() {

  public override val uniqueId: String by lazy {
    // The token's String.hashCode in decimal, so it can be negative; for example, the token "a"
    // gives "97".
    purchaseToken.hashCode().toString()
  }

  // Lowercase hex of the MD5 digest of the purchase token.
  public val hashLazy: String by lazy {
    val bytes = purchaseToken.toByteArray(Charsets.UTF_8)
    val d = Md5Digest()
    d.update(bytes)
    val digest = d.digest()
    // MD5 yields 16 bytes, and each byte becomes two characters, high nibble first, which gives
    // 32; for example, byte -1 masks to 255 and becomes "ff".
    buildString(32) {
      for (b in digest) {
        val high = (b.toInt() and 0xff) ushr 4 and 0xf
        append(if (high >= 10) 'a' + (high - 10) else '0' + high)
        val low = b.toInt() and 0xf
        append(if (low >= 10) 'a' + (low - 10) else '0' + low)
      }
    }
  }

  public override val purchase: Purchase by lazy {
    // Gets no uniqueIdentifier, and orderId and expirationDate are left out, although both still
    // count in equals.
    Purchase(
      instanceId = uniqueId,
      store = PurchaseStore.GOOGLE,
      purchaseItemId = purchaseItemId,
      durationSeconds = durationSeconds,
      purchaseDate = purchaseDate,
      grants = grants,
    )
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GoogleProduct) return false
    if (purchaseToken != other.purchaseToken) return false
    if (orderId != other.orderId) return false
    if (purchaseItemId != other.purchaseItemId) return false
    if (purchaseDate != other.purchaseDate) return false
    if (durationSeconds != other.durationSeconds) return false
    if (expirationDate != other.expirationDate) return false
    if (grants != other.grants) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = purchaseToken.hashCode()
    result = 31 * result + orderId.hashCode()
    result = 31 * result + purchaseItemId.hashCode()
    result = 31 * result + purchaseDate.hashCode()
    result = 31 * result + durationSeconds.hashCode()
    result = 31 * result + expirationDate.hashCode()
    result = 31 * result + grants.hashCode()
    return result
  }

  public override fun toString(): String = "GoogleProduct(purchaseToken=$purchaseToken, orderId=$orderId, purchaseItemId=$purchaseItemId, purchaseDate=$purchaseDate, durationSeconds=$durationSeconds, expirationDate=$expirationDate, grants=$grants)"
}
