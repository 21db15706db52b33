/*
 * Google API client that decides how sign-out should run and then performs it. resolveAvailability
 * probes Play services once and caches a state code in the static sdkState. signOut uses that code
 * either to complete at once with a fixed status or to send a sign-out call. It then turns the
 * pending result into a Task.
 */
package app.signin;

import app.auth.ResponseCode;
import app.auth.SkipLambda;
import app.callbacks.ResultMapper;
import app.mapping.StatusMapper;
import app.services.AvailabilityProvider;
import app.services.ServicesAvailability;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api.ApiOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.H_2;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.s_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.dynamite.DynamiteModule;

public final class GoogleSignInClient extends GoogleApi {
    /**
     * Shared by all instances. Value 1 means not yet probed. resolveAvailability sets 4 when the
     * availability status is 0, 3 when the local fallback module is chosen, and 2 otherwise.
     */
    public static int sdkState = 1;

    public GoogleSignInClient(Activity activity, Api api, ApiOptions options, StatusMapper mapper) {
        super(activity, api, options, mapper);
    }

    public GoogleSignInClient(Context context, Activity activity, Api api, ApiOptions options, k settings) {
        super(context, activity, api, options, settings);
    }

    /**
     * synchronized serializes calls on this instance. Once sdkState is no longer 1, the cached
     * value is returned without probing, so the outcome holds for later calls and later instances.
     */
    public final synchronized int resolveAvailability() {
        int state = sdkState;
        if(state == 1) {
            Context context = this.getApplicationContext();
            ServicesAvailability availability = AvailabilityProvider.instance;
            int status = availability.getStatus(context, 12451000);
            // A status of 0 from getStatus picks state 4. Any other status falls through to the
            // checks below.
            if(status == 0) {
                state = 4;
                sdkState = 4;
            } else if(availability.getResolutionIntent(status, context, null) == null
                    && DynamiteModule.getLocalVersion(context, "com.google.android.gms.auth.api.fallback") != 0) {
                state = 3;
                sdkState = 3;
            } else {
                state = 2;
                sdkState = 2;
            }
        }

        return state;
    }

    public final Task signOut() {
        GoogleApiClient client = this.asGoogleApiClient();
        Context context = this.getApplicationContext();
        // Only state 3 takes the immediate-result path. States 2 and 4 both send the sign-out
        // call.
        boolean useFallback = this.resolveAvailability() == 3;
        Object[] args = new Object[0];
        ResponseCode.logger.log("Signing out", args);
        // Logging and initialize happen before either path, so they run even when no call reaches
        // the service.
        ResponseCode.initialize(context);
        BasePendingResult result;
        if(useFallback) {
            Status status = Status.e;
            // Builds an already-completed pending result that holds the fixed status, so the
            // returned Task finishes without a service round trip.
            result = new StatusPendingResult(client);
            result.setResult(status);
        }
        else {
            SkipLambda call = new SkipLambda(client, 0);
            result = ((H_2)client).b.doWrite(call);
        }

        ResultMapper mapper = new ResultMapper(28);
        TaskCompletionSource source = new TaskCompletionSource();
        // The listener completes the TaskCompletionSource when the pending result settles. The
        // mapper decides what value the Task receives.
        result.addStatusListener(new s_2(result, source, mapper));
        return source.getTask();
    }
}
