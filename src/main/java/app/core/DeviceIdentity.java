/*
 * Binds app data to the device it was enrolled on. A device fingerprint is built from a
 * Settings.Secure value, the Wi-Fi MAC address (or a fixed fallback), the serial number from
 * IntegrityChecker and, in checkDeviceBinding, a digit string from Build field lengths. That
 * fingerprint is signed with an Android Keystore private key. signWithKey and decryptWithKey turn
 * the SHA-256 of such a signature into a cipher key, so stored data only decrypts on a device and
 * key that reproduce the same signature. checkDeviceBinding uses them to enroll (random id plus
 * encrypted record) or to verify against the SecurePrefs store, which it wipes on mismatch. Keys
 * are generated on demand by createSigningKey and createAliasKey, and the synchronized methods
 * share that one preferences store.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.UUID;

import javax.security.auth.x500.X500Principal;

import crypto.Padding;
import text.StringDecoder;
import util.Utils;

public class DeviceIdentity {

    /**
     * Name of the preference that holds the enrollment id; it is looked up and written under its
     * sha256Base64 hash, not under this plain name.
     */
    private static String idKeyName = Utils.unscramble("", 5);

    /**
     * Appended to the id slice before hashing in both the enrollment and the verify branch of
     * checkDeviceBinding, so both branches must see the same text here or the hashes never match.
     */
    private static String suffix = Utils.decode("", 2);

    /**
     * Returns true when the stored record matches this device, or after a fresh enrollment;
     * returns false (and wipes SecurePrefs) when verification fails or a stored marker decrypts to
     * a fixed constant. The result is a Base64 hash of part of the enrollment id followed by the
     * Base64 keystore signature of the fingerprint, compared against the decrypted record.
     */
    public static synchronized boolean checkDeviceBinding(Context context)
    {
        SharedPreferences preferences = SecurePrefs.prefs(context);
        int parseInt = Integer.parseInt("");
        String signatureKey = null;
        StringBuilder value = null;
        StringBuilder eq;
        StringBuilder toSign;
        if (parseInt != 0) {
            preferences = null;
            eq = null;
            toSign = null;
        } else {
            eq = new StringBuilder();
            toSign = new StringBuilder();
            // The first fingerprint part is a Settings.Secure string read through the content
            // resolver.
            toSign.append(Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(63, "")));
        }

        // getMacAddress can return null; the fallback constant appended below keeps the
        // fingerprint defined in that case instead of appending the text "null".
        String wMAC = ((WifiManager) context.getSystemService(Utils.unscramble("", 93))).getConnectionInfo()
                .getMacAddress();
        toSign.append(wMAC == null ? Utils.unscramble("", 334) : wMAC);

        StringBuilder build;
        if (Integer.parseInt("") != 0) {
            build = null;
        } else {
            toSign.append(IntegrityChecker.getSerialNumber());
            // A prefix followed by thirteen digits, each the length of a Build field mod 10. For
            // example, BRAND "google" (length 6) adds '6' and MODEL "Pixel 7" (length 7) adds '7'.
            // The total length, prefix plus 13, is later used as a substring end index into the
            // stored id.
            build = new StringBuilder(StringDecoder.decode(286, "") + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                    + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
                    + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10
                    + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
                    + Build.TYPE.length() % 10 + Build.USER.length() % 10);
        }

        // Appending a StringBuilder copies its current characters, so build stays intact for the
        // later length checks even after toSign is cleared.
        toSign.append(build);

        // Read before any clearPreferences call in this method, so the verify branch still has the
        // id stored by the last enrollment.
        String oldUid = preferences.getString(sha256Base64(idKeyName), "");

        int sdkVersion = Build.VERSION.SDK_INT;
        int state = 4;
        int markerKeyBase = 0;
        try {
            // load(null) must run before any lookup on the keystore instance; without it getKey
            // and getEntry throw.
            KeyStore ks = KeyStore.getInstance(StringDecoder.decode(72, ""));
            ks.load(null);
            String aliasName = Utils.decode("", 78);
            String signed;

            // From Android P on, the private key is fetched directly with getKey; older releases
            // go through getEntry and a PrivateKeyEntry cast.
            if (sdkVersion >= Build.VERSION_CODES.P) {
                PrivateKey key = (PrivateKey) ks.getKey(aliasName, null);
                if (key == null) {
                    // After generating the key pair, a newly loaded KeyStore instance is queried
                    // so the freshly created alias is visible.
                    createAliasKey(context);
                    KeyStore reloaded = KeyStore.getInstance(Utils.decode("", 312));
                    reloaded.load(null);
                    PrivateKey newKey = (PrivateKey) (sdkVersion >= Build.VERSION_CODES.P
                            ? reloaded.getKey(aliasName, null) : reloaded.getEntry(aliasName, null));
                    String algorithmSeed;
                    int algorithmKey;
                    if (Integer.parseInt("") != 0) {
                        newKey = null;
                        algorithmSeed = null;
                        algorithmKey = 1;
                    } else {
                        algorithmSeed = "";
                        algorithmKey = 98;
                    }
                    Signature signature = Signature.getInstance(Utils.decode(algorithmSeed, algorithmKey));
                    signature.initSign(newKey);
                    // toUtf8Bytes also hands toSign to IntegrityChecker.clearBuilder, so toSign is
                    // not reused after signing.
                    signature.update(toUtf8Bytes(toSign));
                    // The Base64 signature becomes the device-bound tail of the compared value;
                    // Base64.DEFAULT output ends with a newline, which is kept.
                    signed = Base64.encodeToString(signature.sign(), Base64.DEFAULT);
                } else {
                    Signature signature;
                    if (Integer.parseInt("") != 0) {
                        signature = null;
                    } else {
                        signature = Signature.getInstance(Utils.decode("", 42));
                        signature.initSign(key);
                    }
                    signature.update(toUtf8Bytes(toSign));
                    signed = Base64.encodeToString(signature.sign(), Base64.DEFAULT);
                }

            } else {
                // Pre-P path: a missing alias makes getEntry return null, which triggers key
                // creation just as a null key does on P and later.
                KeyStore.PrivateKeyEntry prv = ((KeyStore.PrivateKeyEntry)
                        ks.getEntry(aliasName, null));
                if (prv == null) {
                    createAliasKey(context);
                    String storeSeed;
                    String flag;
                    int storeKey;
                    int loadStep;
                    if (Integer.parseInt("") != 0) {
                        storeSeed = null;
                        flag = "";
                        storeKey = 1;
                        loadStep = 4;
                    } else {
                        storeKey = 182;
                        storeSeed = "";
                        flag = "";
                        loadStep = 9;
                    }
                    KeyStore.Entry entry;
                    if (loadStep != 0) {
                        KeyStore reloaded = KeyStore.getInstance(StringDecoder.decode(storeKey, storeSeed));
                        reloaded.load(null);
                        entry = reloaded.getEntry(aliasName, null);
                        flag = "";
                    } else {
                        entry = null;
                    }
                    KeyStore.PrivateKeyEntry newEntry;
                    String algorithm;
                    if (Integer.parseInt(flag) != 0) {
                        newEntry = null;
                        algorithm = null;
                    } else {
                        newEntry = (KeyStore.PrivateKeyEntry) entry;
                        algorithm = StringDecoder.decode(244, "");
                    }
                    Signature signature = Signature.getInstance(algorithm);
                    signature.initSign(newEntry.getPrivateKey());
                    signature.update(toUtf8Bytes(toSign));
                    signed = Base64.encodeToString(signature.sign(), Base64.DEFAULT);

                } else {
                    Signature signature;
                    if (Integer.parseInt("") != 0) {
                        signature = null;
                    } else {
                        signature = Signature.getInstance(StringDecoder.decode(86, ""));
                        signature.initSign(prv.getPrivateKey());
                    }
                    signature.update(toUtf8Bytes(toSign));
                    signed = Base64.encodeToString(signature.sign(), Base64.DEFAULT);
                }
            }
            // If any keystore or signature call threw, this append is skipped and eq stays empty,
            // so the compared value then consists of the hash part alone.
            eq.append(signed);
            IntegrityChecker.clearBuilder(toSign);
        }
        catch (Exception e){
            IntegrityChecker.clearBuilder(toSign);
        }

        // good defaults to true, so both enrollment and a successful verification return true.
        boolean good = true;

        /* check if there is any signature saved  */

        String cond = preferences.getString(sha256Base64(Utils.unmask(2475, "")), "");
        // An empty result means no record is stored, either on first run or after a wipe, and
        // leads to enrollment unless the marker check below refuses it.
        if (cond.isEmpty())
        {
            /* check the value saved under the second key */

            String oldCond = preferences
                    .getString(sha256Base64(Utils.decode("", 53)), "");
            // decryptWithKey is passed "" as its default, and "" never equals the constant unless
            // that constant is empty. So a missing or undecryptable marker falls through to
            // enrollment, and only a marker that decrypts to the constant wipes the store and
            // returns false.
            if (!oldCond.isEmpty() && decryptWithKey(context, oldCond, "")
                    .equals(Utils.decode("", 4)))
            {
                clearPreferences(context);
                IntegrityChecker.clearBuilder(build);
                good = false;
            }

            else
            {
                // Enrollment path: wipe the store, create a random UUID and store its SHA-256
                // Base64 hash under the hashed id key.
                int step;
                String uidKey;
                String uidHash;
                String flag;
                if (Integer.parseInt("") != 0) {
                    step = 13;
                    uidKey = null;
                    flag = "";
                    uidHash = null;
                } else {
                    clearPreferences(context);
                    UUID uuid = UUID.randomUUID();
                    uidKey = sha256Base64(idKeyName);
                    uidHash = sha256Base64(uuid.toString());
                    flag = "";
                    step = 9;
                }
                StringBuilder hashInput;
                if (step != 0) {
                    // apply() writes asynchronously, but the in-memory SharedPreferences view is
                    // updated at once, so the later reads in this process see the new id.
                    preferences.edit().putString(uidKey, uidHash).apply();
                    hashInput = new StringBuilder();
                    flag = "";
                    step = 0;
                } else {
                    step += 7;
                    uidHash = null;
                    hashInput = null;
                }
                String valueHash;
                if (Integer.parseInt(flag) != 0) {
                    step += 5;
                    valueHash = null;
                } else {
                    // Takes characters 1 up to build.length() of the 45-character id hash (44
                    // Base64 characters plus a newline) and appends suffix before hashing again.
                    // build.length() must not exceed 45 or substring throws.
                    valueHash = sha256Base64(hashInput.append(uidHash.substring(1, build.length()))
                            .append(suffix).toString());
                    step += 9;
                    flag = "";
                }
                StringBuilder newValue;
                int saveStep;
                if (step != 0) {
                    // The plaintext record is the hash of the id slice followed by the fingerprint
                    // signature held in eq.
                    newValue = new StringBuilder(valueHash);
                    newValue.append(eq);
                    flag = "";
                    saveStep = 0;
                } else {
                    saveStep = step + 4;
                    newValue = null;
                }
                String signature;
                if (Integer.parseInt(flag) != 0) {
                    saveStep += 8;
                    signature = null;
                } else {
                    // The record is stored encrypted. If signWithKey fails it returns null, and
                    // putString with a null value removes the entry, so the next call sees no
                    // record and enrolls again.
                    signature = signWithKey(context, newValue.toString());
                    signatureKey = Utils.decode("", 729);
                    saveStep += 6;
                }
                int markerKeyOffset;
                if (saveStep != 0) {
                    /* save signature */
                    String hashedSignatureKey = sha256Base64(signatureKey);
                    // The verify branch reads its record from the entry looked up for cond, so the
                    // name hashed here must resolve to the same string for a later call to find
                    // it.
                    preferences.edit()
                            .putString(hashedSignatureKey, signature)
                            .apply();
                    // In the path that saves the record, the marker name key is 62 + 77 = 139;
                    // otherwise both parts stay 0.
                    markerKeyBase = 62;
                    markerKeyOffset = 77;
                } else {
                    markerKeyOffset = 0;
                }
                String markerKey = sha256Base64(Utils.unmask(markerKeyBase + markerKeyOffset, ""));
                // Stores an encrypted constant as a marker next to the record; it is written after
                // the record, so a failure between the two leaves a record without a marker.
                preferences.edit()
                        .putString(markerKey,
                                signWithKey(context, StringDecoder.decode(158, "")))
                        .apply();
                IntegrityChecker.clearBuilder(newValue);
                IntegrityChecker.clearBuilder(build);
            }
        }
        else
        {
            // A null default means a failed decryption yields null, and equalsIgnoreCase(null) is
            // false, so an undecryptable record counts as a mismatch.
            String oldSignature = decryptWithKey(context, cond, null);
            StringBuilder uidPart;
            if (Integer.parseInt("") != 0) {
                oldSignature = null;
                uidPart = null;
                state = 8;
            } else {
                uidPart = new StringBuilder();
                // Rebuilds the id slice from the id read before any wipe; oldUid must be at least
                // build.length() characters, otherwise substring throws.
                uidPart.append(oldUid.substring(1, build.length()));
            }
            if (state != 0) {
                String valueHash = sha256Base64(uidPart.append(suffix).toString());
                value = new StringBuilder(valueHash);
            }
            value.append(eq);
            // The comparison ignores case, so it covers the hash and signature text only up to
            // letter case.
            good = value.toString().equalsIgnoreCase(oldSignature);
            // Any mismatch wipes the whole store, so the next call enrolls from scratch.
            if (!good)
                clearPreferences(context);
            IntegrityChecker.clearBuilder(value);
            IntegrityChecker.clearBuilder(eq);
        }

        return good;
    }

    /**
     * Despite its name, this encrypts the key argument. It signs a device fingerprint with the
     * keystore key, hashes that signature with SHA-256 to get a 32-byte cipher key, and encrypts
     * with the AesEngine block cipher in CbcBlockMode. It returns the Base64 ciphertext, or null
     * when signing failed, key is null or empty, or encryption threw.
     */
    public static synchronized String signWithKey(Context context, String key)
    {

        byte[] byteArray = new byte[0];
        String curEq;
        if (Integer.parseInt("") != 0) {
            curEq = null;
            byteArray = null;
        } else {
            curEq = Settings.Secure.getString(context.getContentResolver(), Utils.unmask(5, ""));
        }
        // This fingerprint has the Settings.Secure value, the MAC (or its fallback) and the
        // serial, but no Build digits. decryptWithKey must build exactly the same text, or the
        // derived cipher key differs.
        StringBuilder eq = new StringBuilder(curEq);

        String wMAC = ((WifiManager) context.getSystemService(StringDecoder.decode(4, ""))).getConnectionInfo()
                .getMacAddress();
        eq.append(wMAC == null ? Utils.unmask(132, "") : wMAC);

        eq.append(IntegrityChecker.getSerialNumber());

        int sdkVersion = Build.VERSION.SDK_INT;
        int offset = 1;
        try {
            KeyStore ks;
            if (Integer.parseInt("") != 0) {
                ks = null;
            } else {
                ks = KeyStore.getInstance(Utils.unmask(224, ""));
                ks.load(null);
            }
            String aliasName = StringDecoder.decode(302, "");
            Signature signature;

            // Same P split as in checkDeviceBinding, but a missing key is created with
            // createSigningKey rather than createAliasKey.
            if (sdkVersion >= Build.VERSION_CODES.P) {
                PrivateKey privateKey = (PrivateKey) ks.getKey(aliasName, null);
                if (privateKey == null) {
                    createSigningKey(context);
                    String storeType;
                    int loadStep;
                    if (Integer.parseInt("") != 0) {
                        storeType = null;
                        loadStep = 13;
                    } else {
                        storeType = Utils.decode("", 162);
                        loadStep = 10;
                    }
                    PrivateKey newKey;
                    if (loadStep != 0) {
                        KeyStore reloaded = KeyStore.getInstance(storeType);
                        reloaded.load(null);
                        newKey = (PrivateKey) reloaded.getKey(aliasName, null);
                    } else {
                        newKey = null;
                    }
                    signature = Signature.getInstance(Utils.decode("", 4));
                    signature.initSign(newKey);
                    signature.update(toUtf8Bytes(eq));
                }
                else {
                    signature = Signature.getInstance(Utils.unscramble("", 158));
                    signature.initSign(privateKey);
                    signature.update(toUtf8Bytes(eq));
                }

            }
            else {
                KeyStore.PrivateKeyEntry prv = ((KeyStore.PrivateKeyEntry) ks
                        .getEntry(aliasName, null));

                if (prv == null){
                    createSigningKey(context);
                    String flag;
                    KeyStore reloaded;
                    int loadStep;
                    if (Integer.parseInt("") != 0) {
                        flag = "";
                        reloaded = null;
                        loadStep = 12;
                    } else {
                        reloaded = KeyStore.getInstance(StringDecoder.decode(136, ""));
                        flag = "";
                        loadStep = 13;
                    }
                    KeyStore.PrivateKeyEntry newEntry;
                    if (loadStep != 0) {
                        reloaded.load(null);
                        newEntry = (KeyStore.PrivateKeyEntry) reloaded.getEntry(aliasName, null);
                        flag = "";
                    } else {
                        newEntry = null;
                    }
                    signature = Signature.getInstance(Integer.parseInt(flag) != 0
                            ? null : StringDecoder.decode(166, ""));
                    signature.initSign(newEntry.getPrivateKey());
                    signature.update(toUtf8Bytes(eq));
                }
                else {
                    if (Integer.parseInt("") != 0) {
                        signature = null;
                    } else {
                        signature = Signature.getInstance(Utils.unscramble("", 206));
                    }
                    signature.initSign(prv.getPrivateKey());
                    signature.update(toUtf8Bytes(eq));
                }
            }
            // These signature bytes are the only key material; the same device, key and
            // fingerprint must give the same bytes again for decryptWithKey to derive the same
            // cipher key.
            byteArray = signature.sign();
            IntegrityChecker.clearBuilder(eq);

        }
        catch (Exception e){
            // On any keystore or signing error byteArray stays the zero-length array it started
            // as, which the guard below turns into a null result.
            Utils.log(StringDecoder.decode(3, ""), e.toString());
            IntegrityChecker.clearBuilder(eq);
        }

        // Refuses to encrypt without key material or with nothing to encrypt; the signature bytes
        // are zeroed before returning.
        if (byteArray == null || byteArray.length == 0 || key == null || key.isEmpty()){
            Log.w(StringDecoder.decode(4, ""), Utils.unscramble("", 9));
            clearBytes(byteArray);
            return null;
        }
        try{
            /* the cipher key is the SHA-256 hash of the signature */
            byte[] bytesToCrypt = key.getBytes();
            String flag = "";
            int step;
            BufferedBlockCipher bbc;
            if (Integer.parseInt("") != 0) {
                bytesToCrypt = null;
                bbc = null;
                step = 12;
            } else {
                Padding padding = new Padding(10);
                bbc = new BufferedBlockCipher(new CbcBlockMode(new AesEngine()), padding);
                flag = "";
                step = 3;
            }
            Sha256Digest skeyDigest;
            byte[] skeyBytes;
            if (step != 0) {
                // The digest covers the whole signature; doFinal below fills all 32 bytes of
                // skeyBytes.
                skeyDigest = new Sha256Digest();
                skeyBytes = new byte[32];
                skeyDigest.update(byteArray, 0, byteArray.length);
                step = 0;
                flag = "";
            } else {
                step += 6;
                skeyDigest = null;
                bbc = null;
                skeyBytes = null;
            }
            KeyParams CBCkey;
            if (Integer.parseInt(flag) != 0) {
                step += 13;
                CBCkey = null;
            } else {
                skeyDigest.doFinal(skeyBytes, 0);
                // The raw signature is zeroed as soon as it has been hashed, so only the derived
                // key remains in memory.
                clearBytes(byteArray);
                CBCkey = new KeyParams(skeyBytes);
                step += 14;
                flag = "";
            }
            int cipherStep;
            if (step != 0) {
                // Initialised for encryption with a 16-byte all-zero IV, so equal plaintext under
                // the same key gives equal ciphertext; decryptWithKey must use the same IV.
                bbc.init(true, new KeyedBytes(CBCkey, new byte[16]));
                flag = "";
                cipherStep = 0;
            } else {
                cipherStep = step + 13;
            }
            byte[] encryptedBytes;
            if (Integer.parseInt(flag) != 0) {
                cipherStep += 10;
                encryptedBytes = null;
            } else {
                // The output buffer is sized for the worst case; the number of bytes actually
                // written is processBytes' return value plus doFinal's, so if processBytes writes
                // 16 and doFinal 16, the copy keeps 32 bytes.
                encryptedBytes = new byte[bbc.getOutputSize(bytesToCrypt.length)];
                offset = bbc.processBytes(bytesToCrypt, 0, bytesToCrypt.length, encryptedBytes, 0);
                cipherStep += 8;
                flag = "";
            }
            byte[] encrypted;
            if (cipherStep != 0) {
                encrypted = Utils.copyOfRange(encryptedBytes, 0,
                        offset + bbc.doFinal(encryptedBytes, offset));
                flag = "";
            } else {
                encrypted = null;
            }
            String enc;
            if (Integer.parseInt(flag) != 0) {
                enc = null;
                encrypted = null;
            } else {
                String encoded = Base64.encodeToString(encrypted, Base64.DEFAULT);
                // The Base64 text is round-tripped through its bytes with a named charset before
                // being returned.
                enc = new String(encoded.getBytes(), Utils.decode("", 136));
            }
            // All working buffers are zeroed; bytesToCrypt is a copy from getBytes, so the
            // caller's String is not affected.
            clearBytes(bytesToCrypt);
            clearBytes(skeyBytes);
            clearBytes(encryptedBytes);
            clearBytes(encrypted);

            return enc;

        } catch (Exception ex){
            // Any cipher error ends in the null return below, the same result as a failed
            // signature.
            ex.printStackTrace();
        }
        return null;
    }
    /**
     * Reverses signWithKey: it rebuilds the same fingerprint, signs it, hashes the signature into
     * the cipher key and CBC-decrypts the Base64 input. It returns defValue when the signature is
     * empty, the input is empty, or decryption throws, which is the usual result when the
     * fingerprint or key differs from the one used at encryption time. encryptedData must not be
     * null.
     */
    public static synchronized String decryptWithKey(Context context, String encryptedData,
                                                      String defValue){

        byte[] byteArray = new byte[0];
        int parseInt = Integer.parseInt("");
        byte[] plainBytes = null;
        String sid;
        if (parseInt != 0) {
            sid = null;
            byteArray = null;
        } else {
            sid = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(85, ""));
        }
        // These parts must match the fingerprint in signWithKey exactly; here the text is turned
        // into bytes with getBytes rather than toUtf8Bytes, so the bytes only agree when both
        // encodings give the same result.
        StringBuilder esid = new StringBuilder(sid);

        String wMAC = ((WifiManager) context.getSystemService(Utils.unscramble("", 258))).getConnectionInfo()
                .getMacAddress();
        esid.append(wMAC == null ? Utils.unmask(248, "") : wMAC);

        esid.append(IntegrityChecker.getSerialNumber());

        int version = Build.VERSION.SDK_INT;
        // step starts nonzero so the key-derivation branch runs unless the guard block before it
        // sets another value.
        int step = 7;
        int offset = 1;
        try {
            KeyStore ks = KeyStore.getInstance(Utils.unscramble("", 3));
            ks.load(null);
            String alias = Utils.decode("", 375);
            Signature signature;

            if (version >= Build.VERSION_CODES.P) {
                PrivateKey key = (PrivateKey) ks.getKey(alias, null);

                if (key == null) {
                    // A missing key here is created with createSigningKey, the same generator
                    // signWithKey uses, so both methods sign with the same kind of key.
                    createSigningKey(context);
                    KeyStore reloaded;
                    int loadStep;
                    if (Integer.parseInt("") != 0) {
                        reloaded = null;
                        loadStep = 7;
                    } else {
                        reloaded = KeyStore.getInstance(Utils.unmask(141, ""));
                        reloaded.load(null);
                        loadStep = 14;
                    }
                    PrivateKey pk;
                    int algorithmKey;
                    String algorithmSeed;
                    if (loadStep != 0) {
                        pk = (PrivateKey) reloaded.getKey(alias, null);
                        algorithmKey = -49;
                        algorithmSeed = "";
                    } else {
                        pk = null;
                        algorithmSeed = null;
                        algorithmKey = 1;
                    }
                    signature = Signature.getInstance(Utils.unmask(algorithmKey, algorithmSeed));
                    signature.initSign(pk);
                    signature.update(esid.toString().getBytes());
                } else {
                    if (Integer.parseInt("") != 0) {
                        signature = null;
                    } else {
                        signature = Signature.getInstance(Utils.unmask(156, ""));
                    }
                    signature.initSign(key);
                    signature.update(esid.toString().getBytes());
                }

            } else {
                KeyStore.PrivateKeyEntry prv = (KeyStore.PrivateKeyEntry) ks
                        .getEntry(alias, null);

                if (prv == null) {
                    createSigningKey(context);
                    String flag;
                    String storeType;
                    int loadStep;
                    if (Integer.parseInt("") != 0) {
                        flag = "";
                        storeType = null;
                        loadStep = 6;
                    } else {
                        storeType = Utils.unmask(76, "");
                        loadStep = 15;
                        flag = "";
                    }
                    KeyStore.PrivateKeyEntry newEntry;
                    if (loadStep != 0) {
                        KeyStore reloaded = KeyStore.getInstance(storeType);
                        reloaded.load(null);
                        newEntry = (KeyStore.PrivateKeyEntry) reloaded.getEntry(alias, null);
                        flag = "";
                    } else {
                        newEntry = null;
                    }
                    String algorithmSeed;
                    int algorithmKey;
                    if (Integer.parseInt(flag) != 0) {
                        newEntry = null;
                        algorithmSeed = null;
                        algorithmKey = 1;
                    } else {
                        algorithmSeed = "";
                        algorithmKey = 32;
                    }
                    signature = Signature.getInstance(StringDecoder.decode(algorithmKey, algorithmSeed));
                    signature.initSign(newEntry.getPrivateKey());
                    signature.update(esid.toString().getBytes());
                } else {
                    signature = Signature.getInstance(Utils.unscramble("", 114));
                    signature.initSign(prv.getPrivateKey());
                    signature.update(esid.toString().getBytes());
                }
            }
            byteArray = signature.sign();
            IntegrityChecker.clearBuilder(esid);
        }
        catch (Exception ex) {
            Utils.report(Utils.unmask(25, "") + ex.toString());
            IntegrityChecker.clearBuilder(esid);
        }

        // With no key material or no input, the default value is returned and nothing is
        // decrypted.
        if (byteArray == null || byteArray.length == 0 || encryptedData.isEmpty()){
            Log.w(Utils.unscramble("", 305), Utils.decode("", 82));
            clearBytes(byteArray);
            return defValue;
        }

        try {

            // Base64.decode accepts the newline that Base64.DEFAULT added when the text was
            // encoded.
            byte[] bytesToDecrypt = Base64.decode(encryptedData, Base64.DEFAULT);
            String flag = "";
            BufferedBlockCipher bbc;
            if (Integer.parseInt("") != 0) {
                step = 11;
                bytesToDecrypt = null;
                bbc = null;
            } else {
                Padding padding = new Padding(10);
                bbc = new BufferedBlockCipher(new CbcBlockMode(new AesEngine()), padding);
                flag = "";
            }
            int keyStep;
            Sha256Digest skeyDigest;
            byte[] skeyBytes;
            if (step != 0) {
                skeyDigest = new Sha256Digest();
                skeyBytes = new byte[32];
                skeyDigest.update(byteArray, 0, byteArray.length);
                keyStep = 0;
                flag = "";
            } else {
                skeyDigest = null;
                skeyBytes = null;
                keyStep = step + 6;
                bbc = null;
            }
            int initStep;
            KeyParams CBCkey;
            if (Integer.parseInt(flag) != 0) {
                initStep = keyStep + 14;
                CBCkey = null;
            } else {
                skeyDigest.doFinal(skeyBytes, 0);
                clearBytes(byteArray);
                CBCkey = new KeyParams(skeyBytes);
                initStep = keyStep + 6;
                flag = "";
            }
            int cipherStep;
            if (initStep != 0) {
                // false selects decryption; the key and all-zero IV must equal those used by
                // signWithKey.
                bbc.init(false, new KeyedBytes(CBCkey, new byte[16]));
                flag = "";
                cipherStep = 0;
            } else {
                cipherStep = initStep + 10;
            }
            byte[] decryptedBytes;
            if (Integer.parseInt(flag) != 0) {
                cipherStep += 4;
                decryptedBytes = null;
            } else {
                decryptedBytes = new byte[bbc.getOutputSize(bytesToDecrypt.length)];
                offset = bbc.processBytes(bytesToDecrypt, 0, bytesToDecrypt.length,
                        decryptedBytes, 0);
                cipherStep += 2;
                flag = "";
            }
            byte[] trimmedBytes;
            if (cipherStep != 0) {
                // processBytes may hold back the last block for the padding check, so doFinal's
                // count is added to get the plaintext length before trimming.
                trimmedBytes = Utils.copyOfRange(decryptedBytes, 0, offset
                        + bbc.doFinal(decryptedBytes, offset));
                flag = "";
            } else {
                trimmedBytes = null;
            }
            String encData;
            if (Integer.parseInt(flag) != 0) {
                encData = null;
            } else {
                // The String constructor copies the bytes, so zeroing plainBytes afterwards does
                // not affect the returned text.
                encData = new String(trimmedBytes, Utils.unmask(272, ""));
                plainBytes = trimmedBytes;
            }
            clearBytes(bytesToDecrypt);
            clearBytes(skeyBytes);
            clearBytes(decryptedBytes);
            clearBytes(plainBytes);

            return encData;

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any decoding or padding failure returns defValue, so callers cannot tell a wrong key
            // from corrupt data.
            return defValue;
        }
    }

    public static void createSigningKey(Context context)
            throws InvalidAlgorithmParameterException, NoSuchAlgorithmException,
            NoSuchProviderException
    {
        // The certificate validity runs from now until one month later; GregorianCalendar.add
        // clamps the day when the next month is shorter.
        Calendar notBefore = new GregorianCalendar();
        String flag = "";
        int parseInt = Integer.parseInt("");
        int paddingBase = 0;
        X500Principal principal = null;
        String text = null;
        int step;
        Calendar notAfter;
        int algorithmFactor;
        if (parseInt != 0) {
            step = 8;
            notBefore = null;
            notAfter = null;
            algorithmFactor = 0;
        } else {
            notAfter = new GregorianCalendar();
            notAfter.add(Calendar.MONTH, 1);
            algorithmFactor = 9;
            step = 6;
        }
        String algorithm;
        int providerKeyLow;
        int providerKeyHigh;
        if (step != 0) {
            // With algorithmFactor 9 the algorithm name key is 9 * 33 = 297.
            algorithm = Utils.unmask(algorithmFactor * 33, "");
            providerKeyLow = 124;
            providerKeyHigh = 228;
        } else {
            algorithm = null;
            providerKeyLow = 0;
            providerKeyHigh = 1;
        }

        // The provider name key is 124 + 228 = 352. getInstance throws NoSuchAlgorithmException or
        // NoSuchProviderException if that name or provider is not available.
        KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm,
                Utils.unmask(providerKeyLow + providerKeyHigh, ""));

        String alias = Utils.decode("", 225);
        AlgorithmParameterSpec spec;

        // Before Android M, only KeyPairGeneratorSpec exists; from M on, KeyGenParameterSpec is
        // used so the key can be restricted to signing with a chosen digest and padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context);

            if (Integer.parseInt("") == 0)
            {
                builder = builder.setAlias(alias);
                principal = new X500Principal(Utils.unmask(166, "") + alias);
            }
            // Every key from this method gets certificate serial 1337; the subject is a fixed
            // prefix joined with the alias.
            spec = builder.setSubject(principal)
                    .setSerialNumber(BigInteger.valueOf(1337L))
                    .setStartDate(notBefore.getTime())
                    .setEndDate(notAfter.getTime())
                    .build();
        }
        else {
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec
                    .Builder(alias, KeyProperties.PURPOSE_SIGN);
            int subjectStep;
            String subjectFlag;
            X500Principal subject;
            if (Integer.parseInt("") != 0) {
                subjectStep = 10;
                subjectFlag = "";
                subject = null;
            } else {
                subject = new X500Principal(StringDecoder.decode(358, "") + alias);
                subjectStep = 12;
                subjectFlag = "";
            }
            int slot;
            String[] values;
            if (subjectStep != 0) {
                builder = builder.setCertificateSubject(subject);
                values = new String[1];
                text = Utils.decode("", 60);
                slot = 0;
            } else {
                values = null;
                flag = subjectFlag;
                slot = 1;
            }
            int digestFlag = Integer.parseInt(flag);
            int paddingKeyHigh = 91;
            int paddingKeyLow;
            if (digestFlag != 0) {
                paddingKeyLow = 0;
                paddingKeyHigh = 0;
            } else {
                // One digest is allowed (values has one slot); a fresh one-slot array is then
                // built for the signature padding.
                values[slot] = text;
                builder = builder.setDigests(values);
                values = new String[1];
                text = "";
                paddingKeyLow = 26;
                paddingBase = 91;
                slot = 0;
            }
            // In the running path the padding name key is 91 + 26 + 26 + 91 = 234.
            values[slot] = Utils.unscramble(text, paddingBase + 26 + paddingKeyLow + paddingKeyHigh);
            spec = builder.setSignaturePaddings(values)
                    .setCertificateSerialNumber(BigInteger.valueOf(1337L))
                    .setCertificateNotBefore(notBefore.getTime())
                    .setCertificateNotAfter(notAfter.getTime())
                    .build();

        }
        // generateKeyPair stores the pair under the alias in the keystore named by the generator's
        // provider; the returned pair is not needed, because callers reload the keystore to fetch
        // the key.
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    /* function that creates the keys */
    public static void createAliasKey(Context context)
            throws InvalidAlgorithmParameterException, NoSuchAlgorithmException,
            NoSuchProviderException
    {
        // Mirrors createSigningKey with different names and keys. Here the certificate serial is
        // the absolute value of the alias hash code instead of a constant, and the key is used by
        // checkDeviceBinding to sign the fingerprint.
        Calendar notBefore = new GregorianCalendar();
        String flag = "";
        int parseInt = Integer.parseInt("");
        X500Principal principal = null;
        String text = null;
        int step;
        Calendar notAfter;
        String algorithm;
        if (parseInt != 0) {
            step = 15;
            notBefore = null;
            notAfter = null;
            algorithm = null;
        } else {
            notAfter = new GregorianCalendar();
            notAfter.add(Calendar.MONTH, 1);
            algorithm = "";
            step = 3;
        }
        int paddingSlot = 0;
        int providerKeyHigh;
        int providerKeyLow;
        String providerSeed;
        if (step != 0) {
            // Algorithm key 66; the provider key below is 104 + 118 = 222.
            algorithm = Utils.decode(algorithm, 66);
            providerKeyHigh = 118;
            providerKeyLow = 104;
            providerSeed = "";
        } else {
            providerSeed = null;
            providerKeyHigh = 0;
            providerKeyLow = 0;
        }

        KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm,
                Utils.decode(providerSeed, providerKeyLow + providerKeyHigh));

        String alias = Utils.unscramble("", 3021);
        AlgorithmParameterSpec spec;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context);

            if (Integer.parseInt("") == 0)
            {
                builder = builder.setAlias(alias);
                principal = new X500Principal(Utils.unscramble("", 200) + alias);
            }
            spec = builder.setSubject(principal)
                    .setSerialNumber(BigInteger.valueOf(Math.abs(alias.hashCode())))
                    .setStartDate(notBefore.getTime())
                    .setEndDate(notAfter.getTime())
                    .build();
        }
        else {
            int subjectStep = 4;
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec
                    .Builder(alias, KeyProperties.PURPOSE_SIGN);
            String subjectFlag;
            X500Principal subject;
            if (Integer.parseInt("") != 0) {
                subjectStep = 14;
                subjectFlag = "";
                subject = null;
            } else {
                subject = new X500Principal(StringDecoder.decode(22, "") + alias);
                subjectFlag = "";
            }
            String[] values;
            int digestKeyBase;
            int digestKeyLow;
            int digestKeyHigh;
            int digestSlot;
            if (subjectStep != 0) {
                builder = builder.setCertificateSubject(subject);
                values = new String[1];
                text = "";
                digestKeyBase = 61;
                digestKeyLow = 49;
                digestKeyHigh = 110;
                digestSlot = 0;
            } else {
                values = null;
                flag = subjectFlag;
                digestKeyBase = 0;
                digestKeyLow = 0;
                digestKeyHigh = 1;
                digestSlot = 1;
            }
            if (Integer.parseInt(flag) != 0) {
                paddingSlot = digestSlot;
            } else {
                // Digest name key is 49 + 110 + 61 = 220; padding uses key 90 below.
                values[digestSlot] = Utils.decode(text, digestKeyLow + digestKeyHigh + digestKeyBase);
                builder = builder.setDigests(values);
                values = new String[1];
                text = "";
            }
            values[paddingSlot] = Utils.unscramble(text, 90);

            spec = builder.setSignaturePaddings(values)
                    .setCertificateSerialNumber(BigInteger.valueOf(Math.abs(alias.hashCode())))
                    .setCertificateNotBefore(notBefore.getTime())
                    .setCertificateNotAfter(notAfter.getTime())
                    .build();
        }
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    public static void clearPreferences(Context context)
    {
        // Clears every entry in SecurePrefs (enrollment id, encrypted record and marker), so the
        // next checkDeviceBinding call enrolls again; apply() commits asynchronously.
        SecurePrefs.prefs(context).edit().clear().apply();
    }

    /* function that checks if the hash of value matches the hash stored for key */
    public static boolean matchesStoredValue(Context context, String key, String value)
    {
        // Looks up a stored hash under the SHA-256 of text derived from key plus a constant,
        // hashes text derived from value plus another constant, and reports whether the two hashes
        // are equal. A missing entry reads as "", which never equals a 44-character hash, so the
        // result is false.
        SharedPreferences prefs = SecurePrefs.prefs(context);
        int parseInt = Integer.parseInt("");
        StringBuilder valueInput = null;
        int step;
        String matchHash;
        if (parseInt != 0) {
            step = 4;
            matchHash = null;
        } else {
            matchHash = prefs.getString(sha256Base64(androidx.activity.b_2.a(key)
                    .append(Utils.unscramble("", 42)).toString()), "");
            step = 5;
        }
        int keyHigh = 93;
        int keyLow = 43;
        int keyHighCopy;
        int keyLowCopy;
        if (step != 0) {
            valueInput = androidx.activity.b_2.a(value);
            keyHighCopy = 93;
            keyLowCopy = 43;
        } else {
            keyHighCopy = 0;
            keyLowCopy = 0;
            keyHigh = 0;
            keyLow = 0;
            matchHash = null;
        }

        // The constant's key is 43 + 93 + 43 + 93 = 272. trim removes the trailing newline that
        // Base64.DEFAULT adds, and the stored hash is trimmed the same way before comparison.
        String curHash = sha256Base64(valueInput
                .append(StringDecoder.decode(keyLow + keyHigh + keyLowCopy + keyHighCopy, "")).toString()).trim();

        if (curHash.equals(matchHash.trim())){
            return true;
        }
        return false;
    }

    /* function that converts the StringBuilder to UTF-8 bytes and clears it */
    public static byte[] toUtf8Bytes(StringBuilder characters){
        // Encodes the builder as UTF-8 without going through an intermediate String, then passes
        // the builder to IntegrityChecker.clearBuilder. If the encoder's buffer is exactly full,
        // its backing array is returned directly; otherwise the used bytes are copied out and the
        // larger buffer is zeroed. On an encoding error, such as an unpaired surrogate (newEncoder
        // reports malformed input by default), a zero-length array is returned and callers sign
        // that.
        byte[] bytes = new byte[0];
        CharsetEncoder utf8Encoder = StandardCharsets.UTF_8.newEncoder();
        CharBuffer cb = CharBuffer.wrap(characters);
        try {
            ByteBuffer encoded = utf8Encoder.encode(cb);
            int encodedLength = encoded.limit();
            if (encodedLength == encoded.capacity()) {
                bytes = encoded.array();
            } else {
                bytes = new byte[encodedLength];
                encoded.get(bytes);
                if (encoded.hasArray()) {
                    Utils.fill(encoded.array(), (byte) 0);
                } else {
                    int remaining = encoded.remaining();
                    while (remaining-- > 0) {
                        encoded.put((byte) 0);
                    }
                }
            }
            IntegrityChecker.clearBuilder(characters);
        } catch (CharacterCodingException ce) {
            IntegrityChecker.clearBuilder(characters);
        }
        return bytes;
    }

    /* function that clear the array of byte */
    public static void clearBytes (byte[] bytes)
    {
        // Zeroes the array in place; bytes must not be null, since bytes.length is read first.
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = 0;
    }

    /**
     * Returns the SHA-256 of the input's default-charset bytes as Base64.DEFAULT text. That text
     * is always 44 characters ending in one '=' (32 bytes) plus a trailing newline, so 45
     * characters in all. Callers rely on this length when slicing ids and trim it before
     * comparing.
     */
    public static String sha256Base64(String plainInput){
        byte[] plainInputBytes = plainInput.getBytes();
        Sha256Digest digest = new Sha256Digest();
        byte[] hashedBytes = new byte[32];
        digest.update(plainInputBytes, 0, plainInputBytes.length);
        digest.doFinal(hashedBytes, 0);
        return Base64.encodeToString(hashedBytes, Base64.DEFAULT);
    }
}
