/*
 * Holds a shared Logger built with argument 0 and a Logger array that starts empty, both set once
 * when the class loads.
 */
package app.util2;

import java.util.ArrayList;

import app.logging.Logger;

public abstract class ConstantsHolder {

    public static final Logger defaultInstance;
    /**
     * Volatile, so a replaced array is seen by other threads.
     */
    public static volatile Logger[] instancesArray;

    static {
        Logger logger = new Logger(0);
        new ThreadLocal<>();
        defaultInstance = logger;
        new ArrayList<>();
        instancesArray = new Logger[0];
    }
}
