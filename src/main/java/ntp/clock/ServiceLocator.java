/*
 * Holds one lazily created value built from a SetupProvider and returns it as an Explanation on
 * each getService call.
 */
package ntp.clock;

import app.lazy.LazyExplanations;
import app.factory.LazyUtils;
import app.analytics.SetupProvider;
import app.explain.Explanation;

public abstract class ServiceLocator {
    public static final LazyExplanations lazyInstance = LazyUtils.lazyOf(new SetupProvider(29));

    public static Explanation getService() {
        return (Explanation) lazyInstance.getValue();
    }
}
