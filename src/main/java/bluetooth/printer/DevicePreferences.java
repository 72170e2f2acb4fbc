/*
 * Static helpers for a Bluetooth receipt printer. They load and store the default printer address
 * through a shared LiveData that is backed by SharedPreferences. They write command bytes to a
 * connected device's output stream, and they turn a Bitmap into a raster image command. writeAll
 * wraps any payload in sendSetupCommands, and writeBytes writes only while the device reports
 * CONNECTED. The alias methods at the end only forward to these.
 */
package bluetooth.printer;

import kotlin.Lazy;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import androidx.lifecycle.LiveData;

import app.bluetooth.BluetoothPrinterPresenter;
import app.bluetooth.PrinterCommands;
import app.bluetooth.BluetoothDeviceData;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public final class DevicePreferences {
    /**
     * The address is loaded lazily. The PrinterPrefs holder starts as "", and only while it still
     * holds "" is SharedPreferences read; later calls return the cached LiveData untouched. A
     * missing key and a stored empty string both become "DEFAULT". LiveData.setValue must run on
     * the main thread, so a call that loads must be made there.
     */
    public static final LiveData<String>
    getDefaultDeviceAddress(Context context) {
        Intrinsics.checkNotNullParameter(
            context, "<this>");

        Intrinsics.checkNotNullParameter(
            context, "context");

        if (Intrinsics.areEqual(PrinterPrefs.getAddressLiveData().getValue(), "")) {
            String loadedAddress;
            SharedPreferences shardPref = context
                .getSharedPreferences(
                    PrinterPrefs.class.getName(),
                    Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(
                shardPref,
                "context.getSharedPreferences" +
                "(this::class.java.name, Context.MODE_PRIVATE)");

            // The file name (the PrinterPrefs class name) and the key match
            // saveDefaultDeviceAddress, so what is saved there is read back here.
            loadedAddress = shardPref
                .getString("DEFAULT_DEVICE_ADDRESS", "DEFAULT");

            PrinterPrefs
                .getAddressLiveData()
                .setValue(loadedAddress == null ?
                    null :
                    loadedAddress.length() == 0 ?
                        "DEFAULT" :
                        loadedAddress);
        }

        return PrinterPrefs.getAddressLiveData();
    }

    /**
     * writeAll sends this before and after a payload, so printing starts and ends in the default
     * alignment, size, bold, spacing and underline. Each writeBytes result is ignored here.
     */
    public static final void
    sendSetupCommands(BluetoothDeviceData btDevice) {
        writeBytes(btDevice, PrinterCommands.ALIGN_LEFT);
        writeBytes(btDevice, PrinterCommands.SIZE_NORMAL);
        writeBytes(btDevice, PrinterCommands.BOLD_OFF);
        writeBytes(btDevice, PrinterCommands.LINE_SPACING_DEFAULT);
        writeBytes(btDevice, PrinterCommands.UNDERLINE_OFF);
    }

    /**
     * Writes the whole array in one call to the printer's output stream. Returns false when the
     * device is not CONNECTED or when write throws IOException; the exception is printed, not
     * rethrown.
     */
    public static final boolean
    writeBytes(BluetoothDeviceData blDevice, byte[] message) {
        Intrinsics.checkNotNullParameter(message, "message");

        if (blDevice.connectionState ==
                BluetoothDeviceData.ConnectionState.CONNECTED)
        try {
            BluetoothPrinterPresenter.PrinterStreams printerStreamsRef =
                blDevice.printer;
            if (printerStreamsRef != null) {
                OutputStream outputStream = printerStreamsRef.outputStream;
                if (outputStream == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("outputStream");
                    throw null;
                }
                outputStream.write(message);
            }

            return true;

        }
        catch (IOException e) { e.printStackTrace(); }

        return false;
    }

    /**
     * Updates the in-memory holder first, so observers and a later getDefaultDeviceAddress see the
     * new address at once; apply() then writes it to disk in the background. A null address makes
     * checkNotNull throw before anything changes. setValue requires the main thread.
     */
    public static final void
    saveDefaultDeviceAddress(Context c, LiveData<String> defaultAddress) {
    Intrinsics.checkNotNullParameter(c, "<this>");

    String address = defaultAddress.getValue();
            Intrinsics.checkNotNull(address);
    PrinterPrefs.getAddressLiveData().setValue(address);

    SharedPreferences shardPref = c.getSharedPreferences(
            PrinterPrefs.class.getName(),
            Context.MODE_PRIVATE);
    Intrinsics.checkNotNullExpressionValue(
            shardPref,
            "context.getSharedPreferences(" +
        "this::class.java.name, Context.MODE_PRIVATE)");

    shardPref.edit().putString(
            "DEFAULT_DEVICE_ADDRESS",
            PrinterPrefs.getAddressLiveData().getValue()).apply();
    }

    /**
     * Builds one array: an 8-byte raster header, then one bit per pixel (1 for a dark dot), with
     * rows padded to whole bytes. The bits pass through strings: a '0'/'1' row, then a hex row,
     * then bytes. It logs and returns null when the byte width or height needs more than two
     * bytes. For example, a 384x300 image gives 48 bytes per row and 8 + 300*48 = 14408 bytes.
     */
    public static final byte[]
    bitmapToRasterData(Bitmap bmp) {
        /* Width of our input bitmap */
        int bitmapWidth = bmp.getWidth();
        int bitmapHeight = bmp.getHeight();
        ArrayList<String> binaryPixels = new ArrayList();

        /*
         * Calculate some padding information so we can later fill with 0's if,
         * necessary. We need to pad depending on how many bits we're short of
         * the next byte divisible
         */
        int remainderWidth = bitmapWidth % 8;

        // Zeros that fill each row to a multiple of 8 bits. For a width of 10 the remainder is 2,
        // so six zeros are added and the row becomes 16 bits, or 2 bytes.
        String binaryPad = "";
        if (remainderWidth > 0) {
            for (int remainDiff = 8 - remainderWidth;
                    remainDiff > 0;
                    --remainDiff)
                binaryPad = Intrinsics.stringPlus(binaryPad, "0");
        }

        {
        /*
         * Now we convert our bitmap to binary. Padding inserted at the end
         */
            for (int y = 0; bitmapHeight > y; ++y) {
                StringBuffer binaryLine = new StringBuffer();

                for (int x = 0; bitmapWidth > x; ++x) {
                    int pixel = bmp.getPixel(x, y);
                    // Only the RGB channels are read and alpha is ignored, so a transparent pixel
                    // prints according to its stored color; withBackgroundColor fills such pixels
                    // first.
                    int R = pixel >> 16 & 255;
                    int G = pixel >> 8 & 255;
                    int B = pixel & 255;
                    // A pixel counts as white (0, no dot) only when all three channels exceed 160.
                    // For example, 192/192/192 gives 0, while 160/255/255 gives 1.
                    if (R > 160 && G > 160 && B > 160) {
                        binaryLine.append("0");
                    }
                    else { binaryLine.append("1"); }
                }

                // The padding makes every row length a multiple of 8, which the 8-character
                // chunking below relies on; otherwise substring(ix, ix + 8) would run past the end
                // of the row.
                if (remainderWidth > 0) { binaryLine.append(binaryPad); }
                binaryPixels.add(binaryLine.toString());
            }
        }

        ArrayList<String> hexRows = new ArrayList();

        /* Process bitmap byte by byte. It's easier to treat everything as a series of bytes */
        for (String row : binaryPixels) {
            StringBuffer byteRow = new StringBuffer();

            for (int ix = 0; row.length() > ix; ix += 8) {
                // Each 8-bit chunk is split into a high and a low 4-character half, and each half
                // becomes one hex digit, so one byte becomes two hex characters.
                String binaryByteHead = row.substring(ix, ix + 8);
                Intrinsics.checkNotNullExpressionValue(
                    binaryByteHead, "(this as java.lang.Strin" +
                        "\u2026ing(startIndex, endIndex)");
                String nibble1 = binaryByteHead.substring(0, 4);
                Intrinsics.checkNotNullExpressionValue(
                    nibble1, "(this as java.lang.Strin" +
                        "\u2026ing(startIndex, endIndex)");
                String nibble2 = binaryByteHead.substring(4, 8);
                Intrinsics.checkNotNullExpressionValue(
                    nibble2, "(this as java.lang.Strin" +
                        "\u2026ing(startIndex, endIndex)");
                String hexByteHead = "";

                // The index at which the half matches an entry of NibbleTable.BINARY picks the hex
                // digit at the same position in "0123456789ABCDEF". The high half is looked up
                // first, so its digit comes first.
                for (int digitIndex = 0;
                        NibbleTable.BINARY.length > digitIndex;
                        ++digitIndex) {
                    if (Intrinsics.areEqual(
                            nibble1,
                            NibbleTable.BINARY[digitIndex])) {
                        String nibbleBits = "0123456789ABCDEF";
                        String nibbleHex = nibbleBits
                                    .substring(digitIndex, digitIndex + 1);
                        Intrinsics.checkNotNullExpressionValue(
                            nibbleHex, "(this as java.lang.Strin" +
                                "\u2026ing(startIndex, endIndex)");
                        hexByteHead = Intrinsics.stringPlus(hexByteHead, nibbleHex);
                    }
                }

                for (int digitIndex = 0;
                        NibbleTable.BINARY.length > digitIndex;
                        ++digitIndex) {
                    if (Intrinsics.areEqual(
                            nibble2,
                            NibbleTable.BINARY[digitIndex])) {
                        String nibbleBits = "0123456789ABCDEF";
                        String nibbleHex = nibbleBits
                            .substring(digitIndex, digitIndex + 1);

                        Intrinsics.checkNotNullExpressionValue(
                            nibbleHex, "(this as java.lang.Strin" +
                                "\u2026ing(startIndex, endIndex)");

                        hexByteHead = Intrinsics.stringPlus(hexByteHead, nibbleHex);
                    }
                }

                byteRow.append(hexByteHead);
            }

            hexRows.add(byteRow.toString());
        }

        /* Header: GS v 0 m xL xH yL yH, followed by the raster rows */
        String widthLSB = "";
        String widthMSB = "";
        String heightLSB = "";
        String heightMSB = "";
        // Bytes per row, rounded up: a width of 10 gives 1 + 1 = 2.
        int xLength = bitmapWidth / 8;
        if (remainderWidth != 0) { xLength = xLength + 1; }

        int value = xLength;

        // Subtracting 256 until the value is at most 255 leaves xLength mod 256, the low header
        // byte; for example, 300 becomes 44, written "2c".
        while (255 < value) {
            value = value - 255 - 1;
        }

        widthLSB = Integer.toHexString(value);
        int n = 0;
        value = xLength;

        // Counting the same subtractions gives xLength / 256, the high byte; 300 gives 1.
        while (255 < value) {
            value = value - 255 - 1;
            n = n + 1;
        }

        widthMSB = Integer.toHexString(n);
        byte[] rasterData = null;
        String errorMessage;
        // More than two hex digits means the high byte is above 255, so the width cannot be
        // encoded; the method logs and returns null.
        if (widthMSB.length() > 2) {
            errorMessage = " width is too large";
        }
        else {
            // Each header field must be exactly two hex characters (one byte) so that the digit
            // pairing below stays aligned; "1" becomes "01".
            if (widthMSB.length() == 1) {
                widthMSB = Intrinsics.stringPlus("0", widthMSB);
            }

            if (widthLSB.length() == 1) {
                widthLSB = Intrinsics.stringPlus("0", widthLSB);
            }

            value = bitmapHeight;
            while (255 < value) {
                value = value - 255 - 1;
            }

            heightLSB = Integer.toHexString(value);
            n = 0;
            value = bitmapHeight;
            while (255 < value) {
                value = value - 255 - 1;
                n = n + 1;
            }

            heightMSB = Integer.toHexString(n);
            if (heightMSB.length() <= 2) {
                String paddedHeightMSB = heightMSB.length() == 1 ?
                    Intrinsics.stringPlus("0", heightMSB) : heightMSB;
                String paddedHeightLSB = heightLSB.length() == 1 ?
                    Intrinsics.stringPlus("0", heightLSB) : heightLSB;

                ArrayList<String> commandRows = new ArrayList();
                // The fixed prefix is followed by the width and then the height, each low byte
                // first. For 384x300 the result is "1D763000" + "30" + "00" + "2c" + "01", which
                // is 8 bytes.
                commandRows.add("1D763000" + widthLSB + widthMSB
                    + paddedHeightLSB + paddedHeightMSB);
                commandRows.addAll(hexRows);

                /* Turn every hex row into its bytes */
                ArrayList<byte[]> byteRows = new ArrayList();
                for (String hexRow : commandRows) {
                    byte[] rowBytes;
                    // A row is empty only when the bitmap has zero width. That yields null, and
                    // the checkNotNull below then throws.
                    if (hexRow != null && !Intrinsics.areEqual(hexRow, "")) {
                        // Upper-casing is needed because Integer.toHexString gives lower-case
                        // digits such as "2c", which would not be found in "0123456789ABCDEF".
                        String upperRow = hexRow.toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(upperRow, "(this as java.lang.String).toUpperCase()");
                        int byteCount = upperRow.length() / 2;
                        char[] hexChars = upperRow.toCharArray();
                        Intrinsics.checkNotNullExpressionValue(hexChars, "(this as java.lang.String).toCharArray()");
                        rowBytes = new byte[byteCount];

                        for (int byteIndex = 0; byteCount > byteIndex; ++byteIndex) {
                            int charIndex = byteIndex * 2;
                            // Each hex pair becomes one byte: the first digit's index is shifted
                            // into the high nibble and ORed with the second. For example, "2C"
                            // gives (2 << 4) | 12 = 44.
                            int highNibble = (byte) StringsKt.indexOf(
                                "0123456789ABCDEF", hexChars[charIndex], 0, false) << 4;
                            rowBytes[byteIndex] = (byte) ((byte) StringsKt.indexOf(
                                "0123456789ABCDEF", hexChars[charIndex + 1], 0, false)
                                | highNibble);
                        }
                    }
                    else { rowBytes = null; }

                    Intrinsics.checkNotNull(rowBytes);
                    byteRows.add(rowBytes);
                }

                // The rows are joined in order, so the 8 header bytes come first and the image
                // rows follow with no separators.
                int totalLength = 0;
                for (byte[] rowBytes : byteRows) {
                    totalLength += rowBytes.length;
                }

                rasterData = new byte[totalLength];
                int offset = 0;
                for (byte[] rowBytes : byteRows) {
                    System.arraycopy(rowBytes, 0, rasterData, offset, rowBytes.length);
                    offset += rowBytes.length;
                }

                return rasterData;
            }

            errorMessage = " height is too large";
        }

        Log.e("decodeBitmap error", errorMessage);
        return rasterData;
}

    /**
     * Keeps the low 8 bits of each char, so 'A' (65) becomes 65, while a char above 255 is
     * truncated rather than encoded. The result always has text.length() bytes, and any exception
     * yields an empty array.
     */
    public static final byte[] stringToBytes(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");

        byte[] bytes;
        try {
            bytes = new byte[text.length()];
            char[] chars = (text).toCharArray();

            Intrinsics.checkNotNullExpressionValue(chars, "(this as java.lang.String).toCharArray()");

            int indexOfByte = 0;
            int indexByte = 0;
            for (int length = chars.length; length > indexOfByte; ++indexOfByte) {
                char textPartChar = chars[indexOfByte];
                bytes[indexByte] = (byte) textPartChar;
                ++indexByte;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            bytes = new byte[0];
        }
        return bytes;
    }

    /**
     * Each call returns a new Lazy, but every one of them shares
     * BluetoothPrinterPresenter.instance. The first Lazy read creates that instance with its own
     * captured context, and later ones return the same object whatever context they captured.
     */
    public static final Lazy<BluetoothPrinterPresenter>
    lazyPrinterManager(Context c) {
        return LazyKt.lazy(new Function0() {
            private final
            Context capturedContext = c;

            @Override
            public BluetoothPrinterPresenter invoke() {
                Context context = capturedContext;
                Intrinsics.checkNotNullParameter(context, "context");

                if (BluetoothPrinterPresenter.instance == null) {
                    BluetoothPrinterPresenter.instance
                        = new BluetoothPrinterPresenter(context);
                }

                BluetoothPrinterPresenter
                    printerManager = BluetoothPrinterPresenter.instance;
                Intrinsics.checkNotNull(printerManager);
                return printerManager;
            }
        });
    }

    /**
     * Maps the platform bond state to the app's states; any value other than the three bond
     * constants gives NONE.
     */
    public static final BluetoothDeviceData.ConnectionState
    bondStateOf(BluetoothDevice blDevice) {
    Intrinsics.checkNotNullParameter(blDevice, "<this>");
        switch (blDevice.getBondState()) {
            case BluetoothDevice.BOND_BONDED:
                return BluetoothDeviceData.ConnectionState.PAIRED;
            case BluetoothDevice.BOND_BONDING:
                return BluetoothDeviceData.ConnectionState.PAIRING;
            case BluetoothDevice.BOND_NONE:
                return BluetoothDeviceData.ConnectionState.UNPAIRED;
            default:
                return BluetoothDeviceData.ConnectionState.NONE;
        }
}

    /**
     * Draws the image over a canvas filled with the given color, so transparent areas take that
     * color. This decides how those areas print, because bitmapToRasterData ignores alpha. The
     * copy keeps the input's size and config.
     */
    public static final Bitmap withBackgroundColor(Bitmap bitmap, int color) {
        Bitmap newBitmap = Bitmap.createBitmap(
            bitmap.getWidth(),
            bitmap.getHeight(),
            bitmap.getConfig());
        Canvas c = new Canvas(newBitmap);
        c.drawColor(color);
        c.drawBitmap(bitmap, 0, 0, null);
        Intrinsics.checkNotNullExpressionValue(
            newBitmap, "newBitmap");
        return newBitmap;
    }

    /**
     * Sends the reset, then each array in order, then the reset again. It stops at the first
     * failed write and returns false without the closing reset; arrays already written stay sent.
     */
    public static final boolean
    writeAll(BluetoothDeviceData device, byte[]... list) {
        sendSetupCommands(device);

        for (byte[] b : list) {
            boolean success = writeBytes(device, b);
            if (!success) return false;
        }

        sendSetupCommands(device);
        return true;
    }

    /*
     * The same members under the names the printing screens call them by: the receipt screen
     * (print, printBytes, toBytes, rasterize, buildRasterCommand, bluetoothPrinter) and the printer
     * screen's test print (sendBytes, printLine, textToBytes, toMonochrome, toRasterBytes).
     */
    public static final boolean print(BluetoothDeviceData device, byte[]... list) { return writeAll(device, list); }

    public static final boolean sendBytes(BluetoothDeviceData device, byte[]... list) { return writeAll(device, list); }

    public static final boolean printBytes(BluetoothDeviceData device, byte[] message) { return writeBytes(device, message); }

    public static final boolean printLine(BluetoothDeviceData device, byte[] message) { return writeBytes(device, message); }

    public static final byte[] toBytes(String text) { return stringToBytes(text); }

    public static final byte[] textToBytes(String text) { return stringToBytes(text); }

    public static final Bitmap rasterize(Bitmap bitmap, int color) { return withBackgroundColor(bitmap, color); }

    public static final Bitmap toMonochrome(Bitmap bitmap, int color) { return withBackgroundColor(bitmap, color); }

    public static final byte[] buildRasterCommand(Bitmap bmp) { return bitmapToRasterData(bmp); }

    public static final byte[] toRasterBytes(Bitmap bmp) { return bitmapToRasterData(bmp); }

    /**
     * Each alias only forwards, so changes in behavior belong in the method it calls.
     */
    public static final Lazy<BluetoothPrinterPresenter> bluetoothPrinter(Context c) { return lazyPrinterManager(c); }
}
