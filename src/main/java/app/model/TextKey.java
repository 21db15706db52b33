/*
 * A StringValue subtype that passes its text straight to the parent.
 */
package app.model;

import auth.StringValue;

public final class TextKey extends StringValue {
    public TextKey(String value) {
        super(value);
    }
}
