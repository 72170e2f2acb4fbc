package crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Ciphers for the terminal backend's body encryption (EncryptionInterceptor, "proxy-km-version: 1"):
 * AES/CBC/PKCS5Padding with a 256-bit key and the IV both derived by PBKDF2WithHmacSHA256 from the
 * shared secret of the setting {@code app.crypto.key} (the salt is the application id). The backend
 * derives the same key from the same secret.
 */
public final class CryptoUtils {
    public static final String KEY_SETTING = "app.crypto.key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String SALT = "com.obbevel.taponphone";
    /**
     * Changing ITERATIONS or SALT changes the derived key and IV, so both must match what the
     * backend uses.
     */
    private static final int ITERATIONS = 10000;

    private static String cachedSecret;
    private static byte[] cachedMaterial;

    private CryptoUtils() { }

    public static Cipher encryptionCipher() throws InvalidKeyException, UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException {
        return cipher(Cipher.ENCRYPT_MODE);
    }

    public static Cipher decryptionCipher() throws InvalidKeyException, UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException {
        return cipher(Cipher.DECRYPT_MODE);
    }

    private static Cipher cipher(int mode) throws InvalidKeyException, UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException {
        byte[] material = keyMaterial();
        // A new Cipher is made on every call, because a Cipher holds per-operation state and is
        // not thread-safe.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        try {
            // Bytes 0–31 are the 256-bit AES key and bytes 32–47 the 16-byte IV, one AES block.
            cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(material, 0, 32), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(material, 32, 48)));
        } catch (InvalidAlgorithmParameterException e) {
            // The IV error is rethrown as InvalidKeyException, so callers handle a single key
            // failure type.
            throw new InvalidKeyException(e);
        }
        return cipher;
    }

    // 48 bytes: the AES key, then the IV; derived once per secret.
    private static synchronized byte[] keyMaterial() throws InvalidKeyException, UnsupportedEncodingException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        // The property is read on every call, so a changed secret applies to the next cipher
        // without a restart.
        String secret = System.getProperty(KEY_SETTING);
        if (secret == null || secret.isEmpty()) {
            throw new InvalidKeyException("no encryption key set (" + KEY_SETTING + ")");
        }
        // Derivation reruns only when the secret changes. Because the method is synchronized, the
        // cached secret and material are always updated together.
        if (!secret.equals(cachedSecret)) {
            // 48 * 8 = 384 bits yields the 48 bytes of key plus IV in one derivation.
            PBEKeySpec spec = new PBEKeySpec(secret.toCharArray(), SALT.getBytes("UTF-8"), ITERATIONS, 48 * 8);
            cachedMaterial = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            cachedSecret = secret;
        }
        // The cached array itself is returned; cipher only copies ranges out of it, so it is never
        // modified.
        return cachedMaterial;
    }
}
