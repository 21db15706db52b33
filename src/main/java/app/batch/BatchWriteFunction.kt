/*
 * Queues one Firestore write per purchase in the captured list, each to the signed-in user's
 * purchases path keyed by purchase id. The batch passed to apply only collects these writes and is
 * not committed here.
 */
package app.batch

import app.firestore.FirestoreBatchWriter
import com.google.firebase.firestore.WriteBatch
import purchase.Purchase

/** Writes each purchase of the list (kind 7) to users/{uid}/purchases/{id} in one batch. */
class BatchWriteFunction(
    private val list: List<*>,
    private val writer: FirestoreBatchWriter,
    private val uid: String,
    private val kind: Int,
) : WriteBatch.Function {
    override fun apply(batch: WriteBatch) {
        // An empty list leaves the batch with no writes.
        for (item in list) {
            // Every element must be a Purchase, or the cast throws out of apply.
            val purchase = item as Purchase
            // Set without merge options replaces the stored document, so fields missing from this
            // map are removed; each grant keeps only its enable flag.
            batch.set(
                writer.firestore.document("users/$uid/purchases/${purchase.id}"),
                mapOf(
                    "uniqueIdentifier" to purchase.uniqueIdentifier,
                    "store" to purchase.store?.name,
                    "purchaseItemId" to purchase.purchaseItemId,
                    "durationSeconds" to purchase.durationSeconds,
                    "purchaseDate" to purchase.purchaseDate.epochSeconds,
                    "grants" to purchase.grants.classes.mapValues { mapOf("enable" to it.value.enable) },
                    "validationStatus" to purchase.validationStatus.name,
                )
            )
        }
    }
}
