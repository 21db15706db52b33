package auth

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.result.Failure
import app.result.Success
import com.google.firebase.FirebaseNetworkException
import com.zalvovik.testapp.TestApp
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Anonymous sign-in retries a network failure after a wait that doubles up to a minute; a success starts again from a second. */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {
    @Test fun theRetryWaitDoublesUpToAMinuteAndASuccessResetsIt() = runTest {
        val component = ApplicationProvider.getApplicationContext<TestApp>().generatedComponent() as AppComponent
        val delegate = component.authViewModel.get() as AuthViewModelDelegateImpl
        val retry = AnonymousLoginRetry(delegate)
        val waits = (1..8).map { retry.invoke(Failure(FirebaseNetworkException("offline"))); delegate.retryDelay }
        assertEquals(listOf(2_000L, 4_000, 8_000, 16_000, 32_000, 60_000, 60_000, 60_000), waits)
        // Other failures are not retried and leave the wait as it is.
        retry.invoke(Failure(IllegalStateException("refused")))
        assertEquals(60_000L, delegate.retryDelay)
        retry.invoke(Success(Unit))
        assertEquals(1_000L, delegate.retryDelay)
    }
}
