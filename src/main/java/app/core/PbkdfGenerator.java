package app.core;

import app.strings.LookupStrings;

/**
 * {@link GeneratorBase GeneratorBase} implementation of PBKDF2 using an HMAC.
 */

public class PbkdfGenerator
    extends GeneratorBase
{
    private Mac    mac;
    private byte[]   macBuffer;

    public PbkdfGenerator()
    {
        super();
        DefaultDigest digest = new DefaultDigest();

        mac = new HmacEngine(digest);
        macBuffer = new byte[((HmacEngine)mac).getMacSize()];
    }

    /**
     * Construct a PBKDF2 generator.
     *
     * @param digest        the digest to be used by the HMAC.
     */
    public PbkdfGenerator(HashDigest digest)
    {
        mac = new HmacEngine(digest);

        macBuffer = new byte[((HmacEngine)mac).getMacSize()];
    }

    /**
     * Generate key bytes derived from the password, salt, and iteration
     * count we are currently initialised with.
     *
     * @param keyLength the number of bytes wanted, rounded up to whole HMAC blocks.
     * @return the derived bytes.
     * @exception IllegalArgumentException if the iteration count is zero.
     */
    public final byte[] generateBytes(
        int keyLength)
    {
        HmacEngine hmac = (HmacEngine)mac;

        int hLen = hmac.getMacSize();
        int c = (keyLength + hLen - 1) / hLen;

        byte[] oi2h = new byte[4];
        byte[] dKey = new byte[c * hLen];
        int offset = 0;

        KeyParams param = new KeyParams(password);
        hmac.init(param);

        for (int i = 1; i <= c; i++)
        {
            // increment the big-endian block counter
            int cnt = 3;
            while (++oi2h[cnt] == 0)
            {
                cnt--;
            }

            byte[] s = salt;
            int iterationCount = iterations;

            if (iterationCount == 0)
            {
                throw new IllegalArgumentException(LookupStrings.resolve("", -2));
            }

            if (s != null)
            {
                hmac.update(s, 0, s.length);
            }

            hmac.update(oi2h, 0, oi2h.length);
            hmac.doFinal(macBuffer, 0);
            System.arraycopy(macBuffer, 0, dKey, offset, macBuffer.length);

            for (int j = 1; j < iterationCount; j++)
            {
                hmac.update(macBuffer, 0, macBuffer.length);
                hmac.doFinal(macBuffer, 0);

                for (int k = 0; k != macBuffer.length; k++)
                {
                    dKey[offset + k] ^= macBuffer[k];
                }
            }

            offset += hLen;
        }

        return dKey;
    }
}
