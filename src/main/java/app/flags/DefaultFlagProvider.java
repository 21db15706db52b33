package app.flags;

import app.config.FlagSource;

/**
 * Exposes FlagSource's default value through an eagerly created singleton. Each getValue call
 * reads the source again, with no caching.
 */
public final class DefaultFlagProvider {
    public static final DefaultFlagProvider INSTANCE;

    static {
        DefaultFlagProvider provider = new DefaultFlagProvider();
        INSTANCE = provider;
    }

    public final int getValue() {
        return FlagSource.getDefaultValue();
    }
}
