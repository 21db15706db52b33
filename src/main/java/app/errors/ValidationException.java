/*
 * Checked exception that carries nothing but the message given to Exception.
 */
package app.errors;

public final class ValidationException extends Exception {
    public ValidationException(String str) {
        super(str);
    }
}
