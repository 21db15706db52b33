package text;

/**
 * Finishes a toString builder with a last long value and a suffix.
 */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static String finish(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
