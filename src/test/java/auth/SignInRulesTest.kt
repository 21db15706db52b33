package auth

import androidx.test.core.app.ApplicationProvider
import app.auth.AuthViewModel
import app.auth.GetAuthUserUseCase
import app.auth.UserDocumentWriter
import app.di.AppComponent
import app.logging.Logger
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Result
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvovik.testapp.AppStarter
import kotlinx.coroutines.Dispatchers
import app.result.Failure
import app.result.Success
import com.google.firebase.FirebaseNetworkException
import com.zalvovik.testapp.TestApp
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Anonymous sign-in retries a network failure after a wait that doubles up to a minute, and a success starts again from
 * a second; the user's document is created only while it is missing, and its migrateFrom is set once, to a user id.
 */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {
    @Test fun theRetryWaitDoublesUpToAMinuteAndASuccessResetsIt() = runTest {
        val component = ApplicationProvider.getApplicationContext<TestApp>().generatedComponent() as AppComponent
        val delegate = component.authViewModel.get() as AuthViewModelDelegateImpl
        val retry = AnonymousLoginRetry(delegate)
        // Other failures are not retried and leave the wait as it is.
        retry.invoke(Failure(IllegalStateException("refused")))
        assertEquals(1_000L, delegate.retryDelay)
        val waits = (1..8).map { retry.invoke(Failure(FirebaseNetworkException("offline"))); delegate.retryDelay }
        assertEquals(listOf(2_000L, 4_000, 8_000, 16_000, 32_000, 60_000, 60_000, 60_000), waits)
        retry.invoke(Success(Unit))
        assertEquals(1_000L, delegate.retryDelay)
    }

    @Test fun theUserDocumentIsCreatedOnceAndItsMigrateFromSetOnce() {
        // Started before runTest, whose ten seconds a cold start may take.
        AppStarter.start()
        documentRules()
    }

    private fun documentRules() = runTest {
        val component = ApplicationProvider.getApplicationContext<TestApp>().generatedComponent() as AppComponent
        fun writer(mode: Int) = UserDocumentWriter(Dispatchers.Unconfined, Logger(0), component.getAuthUserUseCase.get() as GetAuthUserUseCase,
            component.getUserUseCase.get() as AuthViewModel, AppComponent.userFirestoreRepository(), mode)
        fun refused(result: Result<*>) = ((result as Failure).error as AuthException).errorCode
        // The app has made the signed-in user's document: a second one is refused.
        assertEquals(AuthErrorCode.USER_CREATE_ERROR, refused(writer(0).callSuspending(Unit)))
        assertEquals(AuthErrorCode.VALIDATION_ERROR, refused(writer(2).callSuspending("")))
        assertTrue(writer(2).callSuspending("old-user") is Success)
        AppStarter.idle()
        assertEquals(AuthErrorCode.VALIDATION_ERROR, refused(writer(2).callSuspending("another-user")))
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().document("users/$uid").update("migrateFrom", FieldValue.delete())
    }
}
