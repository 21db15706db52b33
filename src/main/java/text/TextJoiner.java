package text;

/**
 * Joins a prefix and an int into one message.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(int value, String prefix) {
        return prefix + value;
    }
}
