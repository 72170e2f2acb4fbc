/*
 * Builds and sends a request carrying a session key, a device id and a string derived from a
 * secret payload with PbkdfGenerator over Sha256Digest. The constructor fixes the request
 * descriptor and the Credential result type through the parent. loadData fills params, derives the
 * key from the payload, the inherited salt and an iteration count read from SecurePrefs, and then
 * calls submit. buildCall sends those params. The derived string is kept in a field so that
 * onResult and onFailure can clear it once a response or failure arrives.
 */
package app.core;

import android.text.TextUtils;

import model.Credential;

import reactive.ResultSingle;

import jobs.RequestBuilder;

import response.ResponseWrapper;

import text.TextLookup;

import util.LookupStrings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CredentialRequest extends SessionLoader {
    private StringBuilder sessionKey;
    private StringBuilder deviceId;
    private StringBuilder payload;
    private StringBuilder encryptedValue;

    public CredentialRequest(StringBuilder sessionKey, StringBuilder deviceId, StringBuilder payload) {
        super(createRequest(), Credential.class, 0);
        this.sessionKey = sessionKey;
        this.deviceId = deviceId;
        this.payload = payload;
    }

    /**
     * The descriptor is built in a static method because it is an argument to super(...), where
     * instance members cannot yet be used.
     */
    private static RequestBuilder createRequest() {
        RequestBuilder b = new RequestBuilder(10);
        b.name = LookupStrings.lookup(302, "");
        return b;
    }

    @Override
    public void loadData() {
        params.put(TextLookup.lookup(140, ""), sessionKey);
        params.put(TextLookup.lookup(2135, ""), deviceId);
        // The iteration count is stored as text, and an empty or non-digit value leaves it at 0. A
        // digit string beyond int range makes parseInt throw outside the try block.
        String iterationText = SecurePrefs.get(getContext(), LookupStrings.lookupKey("", 176), "");

        int iterations = 0;
        if (!TextUtils.isEmpty(iterationText) && TextUtils.isDigitsOnly(iterationText)) {
            iterations = Integer.parseInt(iterationText);
        }

        StringBuilder result = null;
        try {
            // The payload is copied into a char array so it can be encoded to UTF-8 bytes and
            // zeroed afterwards.
            char[] chars = new char[payload.length()];
            payload.getChars(0, payload.length(), chars, 0);
            PbkdfGenerator gen = new PbkdfGenerator(new Sha256Digest());
            byte[] passwordBytes;
            if (chars != null) {
                int mode = Utf8Writer.MODE;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    Utf8Writer.writeUtf8(chars, stream);
                } catch (IOException e) {
                    throw new IllegalStateException(LookupStrings.lookup(115, ""));
                }
                passwordBytes = stream.toByteArray();
            } else {
                passwordBytes = new byte[0];
            }
            byte[] saltBytes = this.salt.getBytes();
            gen.password = passwordBytes;
            gen.salt = saltBytes;
            gen.iterationCount = iterations;
            // The range 0 to 32 is taken from the generator output and wrapped in KeyParams with
            // the same offset and length.
            byte[] derived = LookupStrings.copyRange(gen.generateKey(32), 0, 32);
            KeyParams keyParams = new KeyParams(derived, 0, 32);
            byte[] keyBytes = keyParams.getKey();
            StringBuilder sb = new StringBuilder();

            // Format each key byte into the result
            for (byte b : keyBytes) {
                // Each key byte is formatted with a looked-up pattern, giving one appended piece
                // per byte.
                sb.append(String.format(LookupStrings.lookupFormat("", 138), b));
            }

            // cleanup memory
            IntegrityChecker.clearBuilder(payload);
            java.util.Arrays.fill(chars, '\0');
            java.util.Arrays.fill(keyBytes, (byte) 0);

            result = sb;
        } catch (Exception ex)
        {
            // Any derivation failure is logged and rethrown unchecked, so submit is never reached.
            LookupStrings.logError(LookupStrings.lookup(292, ""), ex.toString());
            throw new IllegalStateException(ex);
        }

        // The builder is held in a field rather than a local so both callbacks can clear the same
        // instance.
        encryptedValue = result;

        params.put(LookupStrings.lookup(5, ""), encryptedValue);

        submit();
    }

    @Override
    public void onResult(Object r) {
        // The cast matches the Credential.class given to the parent; any other type throws
        // ClassCastException.
        super.onResult((Credential) r);
        // Clearing runs after the parent has handled the result, on both the success and failure
        // paths.
        IntegrityChecker.clearBuilder(encryptedValue);
    }

    @Override
    public void onFailure(int s, Throwable t) {
        super.onFailure(s, t);
        IntegrityChecker.clearBuilder(encryptedValue);
    }

    @Override
    public final ResultSingle<ResponseWrapper<Credential>> buildCall() {
        // This relies on loadData having filled params; otherwise the key, device id and derived
        // entries are absent.
        return service().getPayInfo(LookupStrings.lookup(68, ""), params).asSingle();
    }
}
