/*
 * Checked exception whose only state is the message passed up to Exception.
 */
package app.errors;

public final class NetworkException extends Exception {
    public NetworkException(String str) {
        super(str);
    }
}
