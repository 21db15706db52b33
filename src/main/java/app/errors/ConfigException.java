/*
 * Checked exception whose only state is the message handed to Exception.
 */
package app.errors;

public final class ConfigException extends Exception {
    public ConfigException(String str) {
        super(str);
    }
}
