/*
 * Contract for remote data: suspending fetch and store calls driven by a Continuation, with
 * storeRemote declared to throw AuthException, plus Flow and StateFlow streams for flags, config,
 * keys, history, status and progress.
 */
package app.billing3;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;
import java.util.Map;
import app.home.TestType;
import app.result.AuthException;
import kotlin.coroutines.Continuation;

public interface RemoteStore {

    Object fetchRemote(Continuation continuation2);

    Flow flagFlow(String str);

    Flow configFlow();

    /**
     * Follows the Kotlin suspend convention: it returns a value or the suspension marker.
     */
    Object storeRemote(String str, String str2, Continuation continuation2) throws AuthException;

    StateFlow notifyState();

    Flow keyFlow(String str);

    Flow historyFlow();

    /** Kept collected while the home screen is started. */
    Flow statusFlow();

    /** Course progress by test type. */
    Flow<Map<TestType, Object>> progressFlow();
}
