package app.compat;

public final class StringBuilders {

    /**
     * Appends i, then c, and returns the whole contents; the builder itself is changed.
     */
    public static String appendAndGet(StringBuilder builder, int i, char c) {
        return builder.append(i).append(c).toString();
    }

    /**
     * A new builder that starts with the given text.
     */
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
