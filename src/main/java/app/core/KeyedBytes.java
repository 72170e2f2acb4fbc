/*
 * Pairs a parent CipherParameters with its own copy of a key byte array.
 */
package app.core;

public class KeyedBytes implements CipherParameters {

    private byte[] data;
    private CipherParameters parameters;

    public KeyedBytes(CipherParameters parent, byte[] key) {
        this.data = new byte[key.length];
        this.parameters = parent;
        // The copy means later changes to the caller's array do not alter this key.
        System.arraycopy(key, 0, data, 0, key.length);
    }

    public byte[] getData() {
        return data;
    }

    public CipherParameters getParameters() {
        return parameters;
    }
}
