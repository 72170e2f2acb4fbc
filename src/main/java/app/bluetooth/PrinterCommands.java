package app.bluetooth;

import app.bytes.CommandBytes;

public final class PrinterCommands {

    public static final PrinterCommands INSTANCE = new PrinterCommands();

    /**
     * Each constant is ESC/GS command bytes followed by one parameter byte joined by
     * CommandBytes.encode.
     */
    public static final byte[] ALIGN_LEFT = CommandBytes.encode(new byte[] {27, 97}, (byte)0);

    public static final byte[] ALIGN_CENTER = CommandBytes.encode(new byte[] {27, 97}, (byte)1);

    public static final byte[] BOLD_ON = CommandBytes.encode(new byte[] {27, 69}, (byte)1);

    public static final byte[] BOLD_OFF = CommandBytes.encode(new byte[] {27, 69}, (byte)0);

    public static final byte[] SIZE_NORMAL = CommandBytes.encode(new byte[] {29, 33}, (byte)0);

    public static final byte[] UNDERLINE_OFF = CommandBytes.encode(new byte[] {27, 45}, (byte)0);

    public static final byte[] LINE_SPACING_DEFAULT = CommandBytes.encode(new byte[] {27, 51}, (byte)0);

    static {
        CommandBytes.encode(new byte[] {27, 97}, (byte)2);
        CommandBytes.encode(new byte[] {29, 33}, (byte)16);
        CommandBytes.encode(new byte[] {27, 45}, (byte)1);
        CommandBytes.encode(new byte[] {27, 51}, (byte)60);
        CommandBytes.encode(new byte[] {27, 51}, (byte)30);
    }
}
