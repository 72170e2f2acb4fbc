package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;

import strings.LookupStrings;

public final class Utf8Writer {

    private static String lineSeparator = null;

    public static final int NO_FLAGS = 0x00;

    static {
        try {
            // Can we use privileged access here
            lineSeparator = AccessController.doPrivileged( new PrivilegedAction<String>() {
                @Override
                public String run() {
                    return System.getProperty(LookupStrings.lookup(45, ""));
                }      // end run
            }      // end PrivilegedAction
            );  // end doPrivileged

        } catch (Exception ignore) {
            // fall back to a formatted separator
            try {
                lineSeparator = String.format(LookupStrings.expand("", 585));
            } catch (Exception ignore2) {
                lineSeparator = "\n";
            }    // end catch
        }   // end catch
    }   // end static block

    public static void writeUtf8(char[] array, OutputStream out) throws IOException {
        for (int i = 0; i < array.length; i++) {

            int c0 = (int) array[i];
            if ( c0 < 0x80 ) {
                // Just write ascii
                out.write(c0);

            } else if ( c0 < 0x800 ) {
                out.write(0xc0 | (c0 >> 6));
                out.write(0x80 | (c0 & 0x3f));

            } else if ((c0 >= 0xd800) && (c0 <= 0xdfff)) {
                // surrogate pair: combine high and low surrogate into one code point
                i++;
                if (i >= array.length) {
                    throw new IllegalStateException(LookupStrings.resolve("", 38));
                }
                int c1 = (int) array[i];
                if (c0 > 0xdbff) {
                    throw new IllegalStateException(g9.c_2.x(5, ""));
                }
                int uc = Integer.parseInt("") != 0 ? 1
                        : (((c0 & 0x3ff) << 10) | (c1 & 0x3ff)) + 0x10000;
                out.write(0xf0 | (uc >> 18));
                out.write(0x80 | ((uc >> 12) & 0x3f));
                out.write(0x80 | ((uc >> 6) & 0x3f));
                out.write(0x80 | (uc & 0x3f));
            } else {
                out.write(0xe0 | (c0 >> 12));
                out.write(0x80 | ((c0 >> 6) & 0x3f));
                out.write(0x80 | (c0 & 0x3f));
            }   // end if else
        }   // end for
    }   // end writeUtf8
}   // end class Utf8Writer
