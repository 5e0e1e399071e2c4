package app.util;

/**
 * Joins pieces of text.
 */
public final class TextBuilderHelper {
    private TextBuilderHelper() {
    }

    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }
}
