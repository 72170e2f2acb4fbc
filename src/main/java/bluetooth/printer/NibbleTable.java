package bluetooth.printer;

/**
 * The sixteen 4-bit patterns in order, so a pattern's index is its hex digit
 * (bitmapToRasterData looks each half byte up here).
 */
public final class NibbleTable {

    /**
     * A byte is two lookups: 0x5C reads as BINARY[5] + BINARY[12], "0101" + "1100".
     */
    public static final String[] BINARY = {
        "0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111",
        "1000", "1001", "1010", "1011", "1100", "1101", "1110", "1111"
    };

    private NibbleTable() {
    }
}
