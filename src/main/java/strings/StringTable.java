package strings;

/**
 * Stands for the app's hidden-string table, which is not part of this build: get returns the text
 * of the index it is handed, unchanged.
 */
public final class StringTable {
    private StringTable() {
    }

    public static String get(int index) {
        // Returns the index as decimal text; index 7 gives "7".
        return String.valueOf(index);
    }
}
