package app.billing3;

import androidx.lifecycle.Q_2;
import Nc.t0_2;
import Nc.Flow;
import app.billing2.InAppProduct;
import Hc.u_2;
import app.analytics.AnalyticsEvent;

/**
 * Screen-facing operations: state holders, live data and flows to observe, plus purchase launch
 * and listener setup.
 */
public interface ScreenActions {

    void clear();

    t0_2 windowState();

    Q_2 dataLiveData();

    Flow updateFlow();

    /**
     * Starts a request for the given product; results arrive through purchaseCallback.
     */
    void launchRequest(InAppProduct inAppProduct, u_2 purchaseCallback);

    boolean isEnabled(String str, String str2);

    Flow eventFlow();

    t0_2 initState();

    Q_2 errorLiveData();

    Q_2 successLiveData();

    t0_2 progressState();

    void setListener(AnalyticsEvent analyticsEvent);
}
