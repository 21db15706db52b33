/*
 * Static helpers that prefix or assemble diagnostic messages and pass them to the LogWriter held
 * in a MultiHolder's primary field, along with that holder's errorTag and errorMessage. The class
 * also lazily creates one shared default LogWriter.
 */
package app.diagnostics;

import app.core.MultiHolder;

import format.Joiner;

import logging.LogWriter;

import menu.Strings;

import strings.TypeNames;

public abstract class KochavaDiagnostics {
    public static volatile LogWriter logger;
    public static final Object lock = new Object();

    public static void logDiagnostic(String tag, MultiHolder multiHolder) {
        // A plain diagnostic goes through the holder's own logLevelThree method, not through
        // primary.
        multiHolder.logLevelThree("Kochava Diagnostic - " + tag);
    }

    /**
     * Double-checked creation under the lock; the field is volatile, so another thread sees
     * the writer only after its settings.
     */
    public static LogWriter getLogger(){
        if (logger == null) {
            synchronized (lock) {
                if (logger == null) {
                    LogWriter writer = new LogWriter();
                    // The shared writer starts at level 4, disabled and non-verbose, and every
                    // caller receives this same instance.
                    writer.logLevel = 4;
                    writer.enabled = false;
                    writer.verbose = false;
                    logger = writer;
                }
            }
        }
        return logger;
    }

    public static void logDiagnosticDebug(String tag, MultiHolder multiHolder) {
        String message = Strings.concat("Kochava Diagnostic - ", tag);
        // Debug diagnostics are written at level 4, and the invalid-parameter and failure messages
        // at level 5, each with the same tag and error text from the holder.
        String errorMessage = (String) multiHolder.errorMessage;
        ((LogWriter)multiHolder.primary).log(4, message, (String) multiHolder.errorTag, errorMessage);
    }

    public static void logInvalidParameter(MultiHolder multiHolder, String action, String parameter) {
        // The pieces are passed in order: action "Send" and parameter "id" give "Send", " failure,
        // parameter '", "id" and "' is invalid".
        String message = TypeNames.concat(action, " failure, parameter '", parameter, "' is invalid");
        ((LogWriter)multiHolder.primary).log(5, message, (String) multiHolder.errorTag, (String) multiHolder.errorMessage);
    }

    public static void logFailure(MultiHolder multiHolder, String action, String reason) {
        // The reason follows the literal, so action "Send" and reason "timeout" pass "Send", "
        // failure, " and "timeout".
        String message = Joiner.join(action, " failure, ", reason);
        ((LogWriter)multiHolder.primary).log(5, message, (String) multiHolder.errorTag, (String) multiHolder.errorMessage);
    }
}
