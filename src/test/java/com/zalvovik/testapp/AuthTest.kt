package com.zalvovik.testapp

import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.AppDefaults
import app.purchase.PurchaseCacheKey
import app.purchase.PurchasesViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.result.dataOrNull
import app.serialization.AuthProvider
import app.serialization.ProviderState
import auth.AuthViewModelDelegateImpl
import androidx.preference.Preference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvovik.testapp.ui.account.settings.AccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * At start the app signs a new user in anonymously and creates the user's document; the account screen, opened from
 * the settings, shows the user's state and its links.
 */
@RunWith(RobolectricTestRunner::class)
class AuthTest {
    companion object {
        // Before the app is made: a new install has nobody signed in.
        @BeforeClass @JvmStatic fun signOut() = FirebaseAuth.getInstance().signOut()
    }

    @Test fun aNewUserIsSignedInAnonymouslyWithADocument() {
        val auth = FirebaseAuth.getInstance()
        AppStarter.startToMain()
        val user = auth.currentUser!!
        assertTrue(user.isAnonymous)
        var document: Map<String, Any?>? = null
        FirebaseFirestore.getInstance().document("users/${user.uid}").get().addOnSuccessListener { document = it.data }
        AppStarter.idle()
        assertEquals(true, document?.get("anonymous"))
    }

    @Test fun theAccountScreenShowsTheUserStateAndItsLinks() {
        val main = AppStarter.startToMain()
        // The settings' account entry shows once the user has a document, and opens the account screen.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.settingsFragment
        AppStarter.idle()
        fun screen() = main.supportFragmentManager.fragments.single { it.isVisible }.childFragmentManager.primaryNavigationFragment
        AppStarter.settings(main).findPreference<Preference>("account")!!.run { assertTrue(isVisible); performClick() }
        AppStarter.idle()
        assertTrue(screen() is AccountFragment)
        // An anonymous user without premium is offered the sign-in and the subscriptions (a button above the list's row).
        assertTrue(AppStarter.screenText(main).toString(), "Log in" in AppStarter.screenText(main) && AppStarter.screenText(main).count { it == "Subscriptions" } == 2)
        AppStarter.click(main, "Share the app")
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(BuildConfig.MARKET_URL, IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        try {
            FirebaseAuth.getInstance().signInWithCredential(EmailAuthProvider.getCredential("reader@example.com", "secret"))
            AppStarter.idle()
            assertFalse("Log in" in AppStarter.screenText(main))
        } finally {
            FirebaseAuth.getInstance().signOut()
        }
        // The privacy, legal and about rows open the settings in place of the list.
        AppStarter.click(main, "Privacy policy")
        assertTrue(AppStarter.screenText(main).toString(), "Share the app" !in AppStarter.screenText(main) && "Settings" in AppStarter.screenText(main))
    }

    /**
     * What the login screens hand on (not all in the tree) goes through the app's auth delegate: an upgrade after the
     * provider linked the anonymous user, a login to the existing account after a sign-out, unlinking and deleting.
     */
    @Test fun anUpgradedAccountSignsBackInIsUnlinkedAndDeleted() {
        AppStarter.startToMain()
        val app = ApplicationProvider.getApplicationContext<TestApp>()
        val delegate = (app.generatedComponent() as AppComponent).authViewModel.get() as AuthViewModelDelegateImpl
        val auth = FirebaseAuth.getInstance()
        fun document(uid: String): Map<String, Any?>? {
            var data: Map<String, Any?>? = null
            FirebaseFirestore.getInstance().document("users/$uid").get().addOnSuccessListener { data = it.data }
            AppStarter.idle()
            return data
        }
        val credential = EmailAuthProvider.getCredential("learner@example.com", "secret")
        val user = auth.currentUser!!
        user.linkWithCredential(credential)
        delegate.upgradeAnonymousUser(credential)
        val registered = listOf(false, "learner@example.com")
        assertEquals(registered, AppStarter.settled(registered) { document(user.uid)!!.let { listOf(it["anonymous"], it["email"]) } })

        auth.signOut()
        delegate.loginWithCredential(credential)
        assertEquals(user.uid, AppStarter.settled(user.uid) { auth.currentUser?.uid })
        assertEquals(listOf(AuthProvider.email), AppStarter.settled(listOf(AuthProvider.email)) { (delegate.getAuthUser().value.dataOrNull() as ProviderState?)?.providers })

        var unlinked: Any? = null
        delegate.unlinkProviders(listOf(AuthProvider.email)) { unlinked = it }
        assertEquals(listOf(AuthProvider.email), AppStarter.settled(listOf(AuthProvider.email)) { unlinked })
        assertTrue(auth.currentUser!!.isAnonymous)
        // The last provider gone, the user's document is anonymous again.
        val anonymous = listOf(true, "")
        assertEquals(anonymous, AppStarter.settled(anonymous) { document(user.uid)!!.let { listOf(it["anonymous"], it["email"]) } })

        // Deleting the account starts a new anonymous one.
        delegate.deleteAccount()
        assertTrue(AppStarter.settled(true) { auth.currentUser?.run { isAnonymous && uid != user.uid } == true })
    }

    @Test fun loggingInToAnExistingAccountCarriesTheAnonymousUsersPromoCodesOver() {
        val auth = FirebaseAuth.getInstance()
        val credential = EmailAuthProvider.getCredential("holder@example.com", "secret")
        val account = auth.signInWithCredential(credential).result.user!!.uid
        auth.signOut()
        AppStarter.startToMain()
        val anonymous = auth.currentUser!!.uid
        val store = FirebaseFirestore.getInstance()
        store.document("promoCodes/SPRING").set(mapOf("user" to anonymous))
        store.document("users/$anonymous/purchases/spring")
            .set(mapOf("purchaseItemId" to "promo", "purchaseDate" to 0L, "durationSeconds" to -1L, "promoCode" to "SPRING"))
        val component = ApplicationProvider.getApplicationContext<TestApp>().generatedComponent() as AppComponent
        // The user's active purchases, as the billing view model finds them when the store's list changes.
        val key = PurchaseCacheKey(AppDefaults.productInfos.keys.toSet())
        runBlocking { (component.getActivePurchasesUseCase.get() as PurchasesViewModel).getActivePurchases(key).first() }
        try {
            (component.authViewModel.get() as AuthViewModelDelegateImpl).loginWithCredential(credential)
            assertEquals(account, AppStarter.settled(account) { auth.currentUser?.uid })
            assertEquals(account, AppStarter.settled(account) {
                var user: Any? = null
                store.document("promoCodes/SPRING").get().addOnSuccessListener { user = it.get("user") }
                AppStarter.idle()
                user
            })
        } finally {
            auth.signOut()
        }
    }
}
