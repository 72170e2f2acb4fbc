package app.core;

/**
 * Base class for block-based byte encoders that write their output into an internal,
 * growable buffer.
 */
public abstract class ByteStreamCodec {

   /**
    * The equals sign (=) as a byte.
    */
   public final byte PAD = (byte) '=';

   public static final int CHUNK_LENGTH = 64;

   public static final int LINE_LENGTH = 76;
   public int pending;
   public boolean eof;
   public byte[] buffer;
   public final int bufferSize;
   private final int lineSize;
   private final int unencodedBlockSize;
   private final int encodedBlockSize;
   /**
    * Current read position in the buffer.
    */
   private int readPos;
   public int currentLinePos;
   public int length;


    /**
     * <p>Encodes all of the provided data in one pass.
     * If the data is large, this convenience method is obviously not appropriate
     * because it creates a temporary buffer the size of the input.</p>
     *
     * @param in the data to convert
     * @return the encoded data, or <code>in</code> itself when it is null or empty
     */
    public byte[] encodeAll(byte[] in) {

        // Set up some useful variables
        buffer = null;
        length = 0;
        readPos = 0;
        currentLinePos = 0;
        pending = 0;
        eof = false;

        if (in == null || in.length == 0) {
            return in;
        }

        processBuffer(in, 0, in.length);
        processBuffer(in, 0, -1);

        int resultLength = length;
        byte result[] = new byte[length];
        if (buffer != null) {
            int left = (buffer != null) ? (length - readPos) : 0;
            int readBytes;
            if (Integer.parseInt("0") != 0) {
                readBytes = 1;
            } else {
                readBytes = Math.min(left, resultLength);
                System.arraycopy(buffer, readPos, result, 0, readBytes);
            }
            readPos += readBytes;
            if (readPos >= length)
                buffer = null;
        }
        return result;
    }


    /**
     * Constructs a codec. Subclasses must provide setup arguments.
     *
     * @param inputUnitsPerOutputBlock How many input units (bytes/characters)
     *                                 make up one block of output.
     * @param outputUnitsPerInputBlock How many output units (bytes/characters)
     *                                 appear in one block of output.
     * @param outputBufferSize         Rounded down to a multiple of
     *                                 outputUnitsPerInputBlock; 0 unless both it and
     *                                 lineSize are positive.
     * @param lineSize                 The newline separator length. Zero says no newline.
     */
    public ByteStreamCodec(int inputUnitsPerOutputBlock, int outputUnitsPerInputBlock, int outputBufferSize, int lineSize) {
        this.unencodedBlockSize = inputUnitsPerOutputBlock;
        this.encodedBlockSize = outputUnitsPerInputBlock;

        this.bufferSize = (outputBufferSize > 0 && lineSize > 0)
                ? (outputBufferSize / outputUnitsPerInputBlock) * outputUnitsPerInputBlock : 0;
        this.lineSize = lineSize;
    }

    public void ensureCapacity(int minCapacity) {
        if (buffer == null || buffer.length < length + minCapacity) {
            if (buffer == null) {
                buffer = new byte[8192];
                length = 0;
                readPos = 0;
            } else {
                byte b[] = new byte[buffer.length << 1];
                System.arraycopy(buffer, 0, b, 0, buffer.length);
                buffer = b;
            }
        }
    }

    /** Processes the buffer into the internal buffer */
    public abstract void processBuffer(byte[] in, int inPos, int len);
}
