package app.billing3;

import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.Flow;

/**
 * Network-backed flows and live data; the String-taking flows are scoped to a single key.
 */
public interface NetworkActions {

    Flow bannerFlow();

    LiveData statusLiveData();

    Flow activeFlow();

    Flow openFlow();

    Flow draftFlow(String str);

    Flow enabledFlow(String str);

    Flow fetchFlow(String str);

    Flow feedFlow();

    Flow queryFlow(String str);

    LiveData cachedLiveData();

    Flow buttonFlow();

    Flow tagFlow(String str);

    Flow upgradeFlow();

    Flow widgetFlow(String str);

    Flow hintFlow(String str);

    Flow volumeFlow();

    Flow zoneFlow(String str);

    Flow dismissFlow();
}
