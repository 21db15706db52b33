package app.sqlite;

/**
 * Mutable holder for one DatabaseWrapper; it starts as null until something assigns it.
 */
public final class StateHolder {

    public DatabaseWrapper state = null;

}
