/*
 * Loads a user's stored purchases from Firestore in one read and rebuilds each document as a
 * Purchase, falling back field by field to defaults where a value is missing or has another type.
 */
package purchases.viewmodel

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import kotlinx.datetime.Instant
import purchase.Purchase
import purchase.PurchaseClassGrants
import purchase.PurchaseGrants
import purchase.PurchaseStore
import purchase.PurchaseValidationStatus

/** The purchases stored for a user at users/{uid}/purchases, as BatchWriteFunction writes them. */
class GetPurchasesUseCase(val firestore: FirebaseFirestore) {
    suspend fun getPurchases(uid: String): List<Purchase> {
        if (uid.isEmpty()) return emptyList()
        val snapshot = firestore.collection("users/$uid/purchases").get().await()
        // Documents that return no data are dropped instead of becoming an empty Purchase.
        return snapshot.documents.mapNotNull { document ->
            val data = document.getData() ?: return@mapNotNull null
            // A missing or non-map grants field gives no classes; a class is enabled only when its
            // map holds enable == true, so a missing or non-boolean flag counts as off.
            val classes = (data["grants"] as? Map<*, *>).orEmpty()
            // Numbers must arrive as Long: a missing purchaseDate becomes the epoch (0 seconds),
            // an unknown store name becomes null, and an unknown validationStatus becomes UNKNOWN.
            Purchase(
                instanceId = document.getId(),
                uniqueIdentifier = data["uniqueIdentifier"] as? String ?: "",
                store = (data["store"] as? String)?.let { name -> PurchaseStore.entries.firstOrNull { it.name == name } },
                purchaseItemId = data["purchaseItemId"] as? String ?: "",
                durationSeconds = data["durationSeconds"] as? Long,
                purchaseDate = Instant.fromEpochSeconds(data["purchaseDate"] as? Long ?: 0L),
                grants = PurchaseGrants(classes.entries.associate { (key, value) ->
                    key as String to PurchaseClassGrants((value as? Map<*, *>)?.get("enable") == true)
                }),
                validationStatus = PurchaseValidationStatus.entries
                    .firstOrNull { it.name == data["validationStatus"] } ?: PurchaseValidationStatus.UNKNOWN,
                promoCode = data["promoCode"] as? String ?: "",
            )
        }
    }
}
