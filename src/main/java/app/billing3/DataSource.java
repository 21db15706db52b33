/*
 * Contract for a data source that exposes app state as StateFlow, Flow and LiveData streams. It
 * also has suspending key-value calls that take a Continuation, a readiness check, preferences
 * access, and createChannel, which takes a two-argument block and returns a Job.
 */
package app.billing3;

import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;
import app.config.EntryProcessor;
import kotlinx.coroutines.Job;
import app.config4.ClientClassConfig;
import app.result.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataSource {

    /**
     * In the Kotlin coroutine convention, an implementation returns either a result or the
     * suspension marker. In the second case it resumes continuation2 later.
     */
    Object putValue(String str, Object obj, Continuation continuation2);

    EntryProcessor preferences();

    LiveData messageLiveData();

    Object storeValue(String str, Object obj, Continuation continuation2);

    StateFlow navState();

    boolean isReady();

    StateFlow keyState();

    Flow resultFlow();

    Flow featureFlow(String str);

    StateFlow windowState();

    StateFlow cacheState();

    Flow dataFlow();

    Object fetchValue(String str, Continuation continuation2);

    StateFlow sessionState();

    StateFlow cancelState();

    StateFlow loadState();

    Flow userFlow();

    Flow updateFlow();

    /**
     * The returned Job is the handle for whatever work the block starts.
     */
    Job createChannel(Function2 block);

    StateFlow initState();

    StateFlow offlineState();

    Flow settingsFlow();

    StateFlow visibleState();

    StateFlow syncState();

    Flow otherDataFlow();

    Flow saleDataFlow();

    /**
     * The chosen class's config; Loading until it is read.
     */
    Flow<Result<ClientClassConfig>> clientClassConfig();

    /**
     * True while no class has been chosen yet.
     */
    boolean isClassSelectionRequired();

    /**
     * The chosen class's onboarding page; Loading until it is read.
     */
    Flow<Result<?>> onBoardingPage();
}
