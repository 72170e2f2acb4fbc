/*
 * Appends an int and then a char to the builder and returns the whole built string.
 */
package app.compat;

public final class StringBuilders {

    public static String appendAndGet(StringBuilder builder, int i, char c) {
        return builder.append(i).append(c).toString();
    }
}
