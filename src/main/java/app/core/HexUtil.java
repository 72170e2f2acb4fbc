package app.core;

import java.util.Arrays;

import util.LookupStrings;

public class HexUtil {

  public static final int VALUE_ONE = 1;
  public static final int VALUE_MINUS_ONE = -1;

  /**
   * Hashes the input and returns the digest formatted byte by byte. The input and the digest
   * buffer are zeroed afterwards.
   */
  public static StringBuilder sha256Hex(byte[] in) {
    Sha256Digest digest = new Sha256Digest();
    byte[] buf = null;
    if (Integer.parseInt("0") != 0) {
      digest = null;
    } else {
      buf = new byte[32];
      digest.update(in, 0, in.length);
    }
    digest.doFinal(buf, 0);
    StringBuilder builder = new StringBuilder();
    for (byte b : buf) {
      final String format = LookupStrings.lookup("#56[", 5);
      builder.append(String.format(format, b));
    }
    Arrays.fill(in, (byte) 0);
    Arrays.fill(buf, (byte) 0);
    return builder;
  }
}
