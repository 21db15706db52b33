/*
 * Checks how stored purchases become the active purchases and the premium end time of each class
 * in PurchasesViewModel.statusMap. It uses the app's test component and the process's Firestore
 * and auth. One test feeds GoogleProduct values through PurchaseStateViewModel.execute. The other
 * stores purchase documents under an anonymous user and reads them back after getAuthUser. The
 * After hook deletes that user's stored purchases so that neither test sees the other's documents.
 */
package app.purchase

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.result.dataOrNull
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvovik.testapp.TestApp
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import purchase.GoogleProduct
import purchase.PurchaseClassGrants
import purchase.PurchaseGrants

/** How the store's purchases become each class's premium end: expiry, lifetime, and the classes that each grants. */
@RunWith(RobolectricTestRunner::class)
class PremiumRulesTest {
    /**
     * The component supplies the view models, which the tests cast to their concrete types.
     */
    private val component = ApplicationProvider.getApplicationContext<TestApp>().generatedComponent() as AppComponent

    @After fun forgetThePurchases() {
        // Kept under the user when one is signed in; the Firestore stand-in is the process's.
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        // Each stored purchase document is deleted, so the next test starts with none.
        FirebaseFirestore.getInstance().collection("users/$uid/purchases").get().result.documents.forEach { it.reference.delete() }
    }

    @Test fun eachClassRunsToTheLatestEndOfTheEnabledPurchasesThatGrantIt() {
        val now = Clock.System.now()
        // Builds a purchase bought daysAgo days before now and lasting the given seconds, with a
        // token made from its id and each grant wrapped in PurchaseClassGrants; -1 seconds means
        // it never runs out.
        fun bought(id: String, daysAgo: Int, seconds: Long, grants: Map<String, Boolean> = emptyMap()) = GoogleProduct(
            "$id-token", "", id, now - daysAgo.days, seconds, Instant.DISTANT_PAST, PurchaseGrants(grants.mapValues { PurchaseClassGrants(it.value) })
        )
        // Seven days in seconds: 7 × 86400.
        val week = 604800L
        val stored = listOf(
            bought("month", 1, 30 * 86400L),                // no grants of its own: class "b", for 29 more days
            bought("week", 8, week),                        // "b" too, seen later but ran out a day ago: the month's end stays
            bought("forever", 1, -1, mapOf("c" to true)),  // never runs out
            bought("week", 1, week, mapOf("d" to false)),  // its grant is off
        )
        val purchases = component.getActivePurchasesUseCase.get() as PurchasesViewModel
        // execute stores the purchases first; the first emission of getActivePurchases then gives
        // the active list.
        val active = runBlocking {
            (component.binding16.get() as PurchaseStateViewModel).execute(stored)
            purchases.getActivePurchases(PurchaseCacheKey(emptySet())).first().dataOrNull()!!
        }
        // The week bought 8 days ago ended a day ago and is dropped. The others keep their stored
        // order, including the week whose grant is off.
        assertEquals(listOf("month", "forever", "week"), active.map { it.purchaseItemId })
        // d is absent because its only grant is off, and the lapsed week does not pull b's end
        // earlier.
        assertEquals(mapOf("b" to now + 29.days, "c" to Instant.DISTANT_FUTURE), purchases.statusMap)
    }

    @Test fun aKeptPurchaseWithoutADurationGrantsNothing() {
        // The anonymous user's id places the stored purchases under users/<uid>/purchases.
        val uid = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        val kept = FirebaseFirestore.getInstance().collection("users/$uid/purchases")
        // Each document has purchase date 0 and one enabled class grant; fields adds
        // durationSeconds or leaves it out.
        fun keep(id: String, grant: String, fields: Map<String, Any>) = kept.document(id)
            .set(fields + mapOf("purchaseItemId" to id, "purchaseDate" to 0L, "grants" to mapOf(grant to mapOf("enable" to true))))
        keep("undated", "c", emptyMap())
        keep("forever", "d", mapOf("durationSeconds" to -1L))
        val purchases = component.getActivePurchasesUseCase.get() as PurchasesViewModel
        val active = runBlocking {
            // getAuthUser runs before the purchases are read.
            purchases.getAuthUserUseCase.getAuthUser()
            purchases.getActivePurchases(PurchaseCacheKey(emptySet())).first().dataOrNull()!!
        }
        // Only the lifetime purchase is active; the document without durationSeconds is not, so
        // class c gets no end.
        assertEquals(listOf("forever"), active.map { it.purchaseItemId })
        assertEquals(mapOf("d" to Instant.DISTANT_FUTURE), purchases.statusMap)
    }
}
