package serialization;

import kotlinx.serialization.SerializationException;
import text.TextJoiner;

/**
 * Thrown when an unknown field index is encountered.
 */
public class UnknownFieldException extends SerializationException {
    /**
     * The message is joined from the index by TextJoiner.
     */
    public UnknownFieldException(int index) {
        super(TextJoiner.join(index, "An unknown field for index "));
    }

    /**
     * Takes a ready-made message.
     */
    public UnknownFieldException(String str) {
        super(str);
    }
}
