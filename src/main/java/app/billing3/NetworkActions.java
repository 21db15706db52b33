package app.billing3;

import androidx.lifecycle.Q_2;
import Nc.Flow;

/**
 * Network-backed flows and live data; the String-taking flows are scoped to a single key.
 */
public interface NetworkActions {

    Flow bannerFlow();

    Q_2 statusLiveData();

    Flow activeFlow();

    Flow openFlow();

    Flow draftFlow(String str);

    Flow enabledFlow(String str);

    Flow fetchFlow(String str);

    Flow feedFlow();

    Flow queryFlow(String str);

    Q_2 cachedLiveData();

    Flow buttonFlow();

    Flow tagFlow(String str);

    Flow upgradeFlow();

    Flow widgetFlow(String str);

    Flow hintFlow(String str);

    Flow volumeFlow();

    Flow zoneFlow(String str);

    Flow dismissFlow();
}
