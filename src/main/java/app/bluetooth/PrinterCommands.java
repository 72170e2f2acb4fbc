/*
 * Printer command bytes kept as shared constant arrays, each built once when the class loads.
 */
package app.bluetooth;

import kotlin.collections.ArraysKt;

public final class PrinterCommands {

    /**
     * Singleton instance; every member is static, so it holds no state of its own.
     */
    public static final PrinterCommands INSTANCE = new PrinterCommands();

    /**
     * Each constant is ESC/GS command bytes followed by one parameter byte joined by
     * ArraysKt.plus.
     */
    public static final byte[] ALIGN_LEFT = ArraysKt.plus(new byte[] {27, 97}, (byte)0);

    /**
     * ALIGN_LEFT, ALIGN_CENTER and ALIGN_RIGHT share one two-byte prefix and differ only in the
     * final byte: 0, 1 or 2.
     */
    public static final byte[] ALIGN_CENTER = ArraysKt.plus(new byte[] {27, 97}, (byte)1);

    public static final byte[] BOLD_ON = ArraysKt.plus(new byte[] {27, 69}, (byte)1);

    public static final byte[] BOLD_OFF = ArraysKt.plus(new byte[] {27, 69}, (byte)0);

    public static final byte[] SIZE_NORMAL = ArraysKt.plus(new byte[] {29, 33}, (byte)0);

    public static final byte[] UNDERLINE_OFF = ArraysKt.plus(new byte[] {27, 45}, (byte)0);

    public static final byte[] LINE_SPACING_DEFAULT = ArraysKt.plus(new byte[] {27, 51}, (byte)0);

    public static final byte[] ALIGN_RIGHT = ArraysKt.plus(new byte[] {27, 97}, (byte)2);

    public static final byte[] SIZE_DOUBLE_WIDTH = ArraysKt.plus(new byte[] {29, 33}, (byte)16);

    public static final byte[] UNDERLINE_ON = ArraysKt.plus(new byte[] {27, 45}, (byte)1);

    /**
     * The last byte is the spacing value itself, here 60, so LINE_SPACING_30 differs only in that
     * byte.
     */
    public static final byte[] LINE_SPACING_60 = ArraysKt.plus(new byte[] {27, 51}, (byte)60);

    public static final byte[] LINE_SPACING_30 = ArraysKt.plus(new byte[] {27, 51}, (byte)30);
}
