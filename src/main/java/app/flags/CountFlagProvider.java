/*
 * Exposes FlagSource's count through an eagerly created singleton. Each getCount call reads the
 * source again.
 */
package app.flags;

import app.config.FlagSource;

public final class CountFlagProvider {
    public static final CountFlagProvider INSTANCE;

    static {
        CountFlagProvider provider = new CountFlagProvider();
        INSTANCE = provider;
    }

    public final int getCount() {
        return FlagSource.getCount();
    }
}
