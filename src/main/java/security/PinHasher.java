package security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes an entered PIN the way the backend stores the user's app PIN: SHA-256 as lowercase hex.
 */
public final class PinHasher {

    private PinHasher() {
    }

    public static String hash(String pin) throws NoSuchAlgorithmException {
        // The charset is fixed to UTF-8 so the same PIN hashes alike whatever the device default.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking gives 0 to 255, so a negative byte such as -1 prints as "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
