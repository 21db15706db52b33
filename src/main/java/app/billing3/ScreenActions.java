package app.billing3;

import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;
import app.billing2.InAppProduct;
import Hc.u_2;
import app.analytics.AnalyticsEvent;

/**
 * Screen-facing operations: state holders, live data and flows to observe, plus purchase launch
 * and listener setup.
 */
public interface ScreenActions {

    void clear();

    StateFlow windowState();

    LiveData dataLiveData();

    Flow updateFlow();

    /**
     * Starts a request for the given product; results arrive through purchaseCallback.
     */
    void launchRequest(InAppProduct inAppProduct, u_2 purchaseCallback);

    boolean isEnabled(String str, String str2);

    Flow eventFlow();

    StateFlow initState();

    LiveData errorLiveData();

    LiveData successLiveData();

    StateFlow progressState();

    void setListener(AnalyticsEvent analyticsEvent);
}
