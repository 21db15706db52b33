/*
 * Contract for purchase screens: StateFlow, Flow and LiveData streams for purchase progress,
 * updates, events, errors, successes and sales, plus calls to start a purchase, set an analytics
 * listener, check enablement and clear state.
 */
package app.billing3;

import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;
import app.billing2.InAppProduct;
import kotlin.jvm.functions.Function2;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import app.analytics.AnalyticsEvent;

public interface ScreenActions {

    void clear();

    StateFlow purchaseWindowState();

    LiveData dataLiveData();

    Flow purchaseUpdateFlow();

    /**
     * The callback receives the BillingClient and BillingFlowParams and returns the BillingResult,
     * so the caller chooses how the billing flow is launched.
     */
    void launchRequest(InAppProduct inAppProduct, Function2<BillingClient, BillingFlowParams, BillingResult> purchaseCallback);

    boolean isEnabled(String str, String str2);

    Flow eventFlow();

    StateFlow purchaseInitState();

    LiveData errorLiveData();

    LiveData successLiveData();

    StateFlow progressState();

    void setListener(AnalyticsEvent analyticsEvent);

    LiveData currentSale();

    LiveData upcomingSale();

    /**
     * Whether the user has premium; the first value is the current state.
     */
    Flow<Boolean> isPremium();
}
