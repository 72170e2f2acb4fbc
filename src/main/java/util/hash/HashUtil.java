package util.hash;

/**
 * One step of a generated hashCode: adds the text's hash to the running value and multiplies by the
 * given factor; a null text adds 0.
 */
public final class HashUtil {
    private HashUtil() { }

    public static int combine(String text, int hash, int factor) {
        // Hash 1, text "a" (97) and factor 31 give 3038; overflow wraps.
        return (hash + (text == null ? 0 : text.hashCode())) * factor;
    }
}
