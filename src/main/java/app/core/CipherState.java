/*
 * Holds the buffering state for a block cipher: a byte buffer, the fill position, three status
 * flags and the cipher itself.
 */
package app.core;

public class CipherState
{
        public byte[]            buffer = null;
        public int    bufferPos = 0;
        public boolean                 ready = false;
        public boolean                 failed = false;
        public boolean                 initialized = false;
        public BlockCipher     cipher = null;

        // resets the state ready for the next run
        public void clearState()
        {
            // clearState needs buffer and cipher to be set first. It zeroes every buffer byte,
            // rewinds bufferPos and resets the cipher, but leaves ready, failed and initialized as
            // they were.
            for (int i = 0; i != buffer.length; i++)
            {
                buffer[i] = 0;
            }
            bufferPos = 0;
            cipher.reset();
        }
}
