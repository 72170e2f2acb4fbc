package app.core;

import app.coroutines.CoroutineScopes;
import app.strings.LookupStrings;

/**
 * implements Cipher-Block-Chaining (CBC) mode on top of a simple cipher.
 */
public class CbcBlockMode
    implements BlockCipher
{
    private byte[]          initialVector;
    private byte[]          workingVector;
    private byte[]          savedBlock;

    private int             blockSize;
    private BlockCipher     cipher = null;

    private boolean         encrypting;

    /**
     * Basic constructor.
     *
     * @param cipher the block cipher being used.
     */
    public CbcBlockMode(
        BlockCipher cipher)
    {
        this.cipher = cipher;

        this.blockSize = 16; // 128 bits wide
        this.initialVector = new byte[blockSize];
        this.workingVector = new byte[blockSize];
        savedBlock = new byte[blockSize];
    }


    @Override
    public void init(
        boolean             encrypting,
        CipherParameters             params)
    {
        boolean oldEncrypting = this.encrypting;

        this.encrypting = encrypting;

        if (params instanceof KeyedBytes)
        {
            KeyedBytes ivParam = (KeyedBytes)params;
            byte[]     iv = ivParam.getData();

            if (iv.length != blockSize)
            {
                throw new IllegalArgumentException(LookupStrings.lookupOne("", 49));
            }

            System.arraycopy(iv, 0, initialVector, 0, iv.length);

            reset();

            // if null it's an IV changed only.
            if (ivParam.getParameters() != null)
            {
                cipher.init(encrypting, ivParam.getParameters());
            }
            else if (oldEncrypting != encrypting)
            {
                throw new IllegalArgumentException(LookupStrings.lookupOne("", 148));
            }
        }
        else
        {
            reset();

            // if it's null, key is to be reused.
            if (params != null)
            {
                cipher.init(encrypting, params);
            }
            else if (oldEncrypting != encrypting)
            {
                throw new IllegalArgumentException(CoroutineScopes.text(-49, ""));
            }
        }
    }

    @Override
    public int getBlockSize()
    {
        return cipher.getBlockSize();
    }

    @Override
    public int processBlock(
        byte[] in,
        int             inOff,
        byte[] out,
        int             outOff)
    {
        if (encrypting)
        {
            return encryptBlock(in, inOff, out, outOff);
        }

        return decryptBlock(in, inOff, out, outOff);
    }

    @Override
    public void reset()
    {
        System.arraycopy(initialVector, 0, workingVector, 0, initialVector.length);

        LookupStrings.fill(savedBlock,(byte)0);

        cipher.reset();
    }

    /**
     * do the appropriate processing for CBC mode encryption.
     *
     * @param in the array containing the data to be encrypted.
     * @param inOff offset into the in array the data starts at.
     * @param out the array the encrypted data will be copied into.
     * @param outOff the offset into the out array the output will start at.
     * @exception ApiRuntimeException if there
     *   is insufficient data in in.
     */
    public final int encryptBlock(
        byte[] in,
        int             inOff,
        byte[] out,
        int             outOff)
    {
        if (inOff + blockSize > in.length)
        {
            throw new ApiRuntimeException(LookupStrings.lookupThree(6, ""));
        }

        for (int i = 0; i < blockSize; i++)
        {
            workingVector[i] ^= in[inOff + i];
        }

        int length = cipher.processBlock(workingVector, 0, out, outOff);

        System.arraycopy(out, outOff, workingVector, 0, workingVector.length);

        return length;
    }

    /**
     * do the appropriate processing for CBC mode decryption.
     *
     * @param in the array containing the data to be decrypted.
     * @param inOff offset into the in array the data starts at.
     * @param out the array the decrypted data will be copied into.
     * @param outOff the offset into the out array the output will start at.
     * @exception ApiRuntimeException if there
     *   is insufficient data in in.
     */
    public final int decryptBlock(
        byte[] in,
        int             inOff,
        byte[] out,
        int             outOff)
    {
        if (inOff + blockSize > in.length)
        {
            throw new ApiRuntimeException(LookupStrings.lookupThree(142, ""));
        }

        System.arraycopy(in, inOff, savedBlock, 0, blockSize);

        int length = cipher.processBlock(in, inOff, out, outOff);

        for (int i = 0; i < blockSize; i++)
        {
            out[outOff + i] ^= workingVector[i];
        }

        // swap the back up buffer into next position
        byte[]   tmp;

        tmp = workingVector;
        workingVector = savedBlock;
        savedBlock = tmp;

        return length;
    }
}
