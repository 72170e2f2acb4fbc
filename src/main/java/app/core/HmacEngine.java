package app.core;

import app.coroutines.CoroutineScopes;
import app.strings.LookupStrings;
import java.util.Hashtable;

/**
 * HMAC (Hash based Message Authentication Code) implementation for cryptographic message authentication.
 *
 * <p>This class implements the HMAC algorithm, providing message authentication using a
 * cryptographic hash function combined with a secret key.
 *
 * <p>The implementation uses the standard HMAC construction:
 * <pre>
 * HMAC(K, m) = H((K ⊕ opad) || H((K ⊕ ipad) || m))
 * </pre>
 * where:
 * <ul>
 * <li>K is the key (hashed if longer than the block size, then zero padded to the block size)</li>
 * <li>m is the message</li>
 * <li>H is the hash function</li>
 * <li>opad is the outer padding (0x5c repeated block size times)</li>
 * <li>ipad is the inner padding (0x36 repeated block size times)</li>
 * <li>|| represents concatenation</li>
 * <li>⊕ represents bitwise exclusive or</li>
 * </ul>
 *
 * <p>The block size comes from a {@link VersionedItem} digest, or is otherwise looked up
 * by the digest's algorithm name.
 *
 * @see HashDigest
 */
public class HmacEngine
    implements Mac
{
    private static Hashtable blockSizes = new Hashtable();
    static
    {
        blockSizes.put(LookupStrings.lookupOne("", 206), 32);
        blockSizes.put(LookupStrings.lookupThree(264, ""), 16);
        blockSizes.put(LookupStrings.lookupOne("", 4), 64);
        blockSizes.put(LookupStrings.lookupOne("", 174), 64);
        blockSizes.put(LookupStrings.resolve("", -8), 64);
        blockSizes.put(LookupStrings.resolve("", 5), 64);
        blockSizes.put(LookupStrings.lookupOne("", 42), 64);
        blockSizes.put(LookupStrings.resolve("", 53), 64);
        blockSizes.put(LookupStrings.lookupOne("", 196), 64);
        blockSizes.put(CoroutineScopes.text(104, ""), 128);
        blockSizes.put(LookupStrings.lookupThree(190, ""), 128);
        blockSizes.put(CoroutineScopes.text(146, ""), 64);
        blockSizes.put(LookupStrings.resolve("", 4), 64);
    }

    private HashDigest           digest;
    private int                     digestSize;
    private int                     blockSize;

    private byte[]                  ipad;
    private byte[]                  opad;


    private StatefulDigest opadDigest;
    private StatefulDigest ipadDigest;

    /**
     * Creates an HMAC over the given digest.
     *
     * @param digest the digest.
     * @exception IllegalArgumentException if no block size is known for the digest.
     */
    public HmacEngine(HashDigest digest)
    {
        int     byteLength;

        if (digest instanceof VersionedItem)
        {
                byteLength = ((VersionedItem)digest).getByteLength();
        }
        else
        {
            Integer  b = (Integer)blockSizes.get(digest.getAlgorithmName());
            if (b == null)
            {
                throw new IllegalArgumentException(LookupStrings.lookupOne("", 4) + digest.getAlgorithmName());
            }
            byteLength = b;
        }

        this.digest = digest;
        this.digestSize = digest.getDigestSize();
        this.blockSize = byteLength;

        this.ipad = new byte[blockSize];
        this.opad = new byte[blockSize + digestSize];
    }


    public void init(CipherParameters params)
    {
        digest.reset();

        byte[]  key = ((KeyParams)params).getKey();
        int     keyLength = key.length;

        if (keyLength > blockSize)
        {
            digest.update(key, 0, keyLength);
            digest.doFinal(ipad, 0);
            keyLength = digestSize;
        }
        else
        {
            System.arraycopy(key, 0, ipad, 0, keyLength);
        }

        for (int i = keyLength; i < ipad.length; i++)
        {
            ipad[i] = 0;
        }

        System.arraycopy(ipad, 0, opad, 0, blockSize);

        for (int i = 0; i < blockSize; i++)
        {
            ipad[i] ^= 0x36;
        }

        for (int i = 0; i < blockSize; i++)
        {
            opad[i] ^= 0x5c;
        }

        if (digest instanceof StatefulDigest)
        {
            opadDigest = ((StatefulDigest)digest).copy();
            ((HashDigest)opadDigest).update(opad, 0, blockSize);
        }

        digest.update(ipad, 0, ipad.length);

        if (digest instanceof StatefulDigest)
        {
            ipadDigest = ((StatefulDigest)digest).copy();
        }
    }

    public int doFinal(byte[] out, int outOff)
    {
        digest.doFinal(opad, blockSize);

        if (opadDigest != null)
        {
            ((StatefulDigest)digest).restore(opadDigest);
            digest.update(opad, blockSize, digest.getDigestSize());
        }
        else
        {
            digest.update(opad, 0, opad.length);
        }

        int len = digest.doFinal(out, outOff);

        for (int i = blockSize; i < opad.length; i++)
        {
            opad[i] = 0;
        }

        if (ipadDigest != null)
        {
            ((StatefulDigest)digest).restore(ipadDigest);
        }
        else
        {
            digest.update(ipad, 0, ipad.length);
        }

        return len;
    }

    public int getMacSize()
    {
        return digestSize;
    }

    public void update(byte[] in, int inOff, int len)
    {
        digest.update(in, inOff, len);
    }
}
