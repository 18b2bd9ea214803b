/*
 * Base for a block codec: subclasses implement process and isInAlphabet, while this class owns
 * buffer growth and the decode sequence. decode runs process over the whole input, then again with
 * a negative length to mark the end, and copies the bytes written between readPos and pos of a
 * fresh CodecContext.
 */
package codec;

import app.crypto.Utf8Utils;

import java.util.Arrays;

public abstract class BaseCodec {
    private final int unitBytes;
    protected final int lineLength;
    private final int chunkSeparatorLength;
    private final int unitSize;
    protected final byte pad;
    protected final byte defaultPad;


    /**
     * Per-decode working state handed to process; buffer holds output, pos is one past the last
     * byte written and readPos is the next byte to hand out.
     */
    static class CodecContext {
        byte[] buffer;
        boolean eof;
        int currentLinePos;
        int ibitWorkArea;
        long lbitWorkArea;
        int modulus;
        int pos;
        int readPos;
        @Override
        public String toString() {
            return String.format(
                    "%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]",
                    this.getClass().getSimpleName(), Arrays.toString(buffer), currentLinePos, eof, ibitWorkArea,
                    lbitWorkArea, modulus, pos, readPos);
        }
    }
    protected BaseCodec(int unitBytes, int unitSize, int lineLength, int lineSeparatorLength) {
        this(unitBytes, unitSize, lineLength, lineSeparatorLength, (byte) '=');
    }
    protected BaseCodec(int unitBytes, int unitSize, int lineLength, int lineSeparatorLength, byte pad) {
        this.defaultPad = (byte) 61;
        this.unitBytes = unitBytes;
        this.unitSize = unitSize;
        // Rounded down to whole units, or zero when either length is not positive: lineLength 77
        // with unitSize 4 gives 19 × 4 = 76.
        this.lineLength = (lineLength <= 0 || lineSeparatorLength <= 0) ? 0 : (lineLength / unitSize) * unitSize;
        this.chunkSeparatorLength = lineSeparatorLength;
        this.pad = pad;
    }

    /**
     * First use allocates getDefaultBufferSize bytes and zeroes both positions; later calls double
     * the array and keep its contents, so 8192 becomes 16384.
     */
    private byte[] growBuffer(CodecContext cv) {
        if (cv.buffer == null) {
            cv.buffer = new byte[getDefaultBufferSize()];
            cv.pos = 0;
            cv.readPos = 0;
        } else {
            final byte[] buffer4 = new byte[cv.buffer.length * 2];
            System.arraycopy(cv.buffer, 0, buffer4, 0, cv.buffer.length);
            cv.buffer = buffer4;
        }
        return cv.buffer;
    }

    abstract void process(byte[] in, int inPos, int inAvail, CodecContext context);

    int available(CodecContext context) {
        return context.buffer != null ? context.pos - context.readPos : 0;
    }

    protected boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        // Stops at the first byte equal to pad or in the alphabet; an empty array gives false.
        for (final byte element : arrayOctet) {
            if (this.pad == element || this.isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

    public byte[] decode(final String pArray) {
        return this.decode(Utf8Utils.toUtf8Bytes(pArray));
    }

    public byte[] decode(final byte[] pArray) {
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }

        final CodecContext cv = new CodecContext();
        this.process(pArray, 0, pArray.length, cv);
        // a negative length signals the end of the input
        this.process(pArray, 0, -1, cv);

        // If process never allocated a buffer, pos stays zero and an empty array is returned.
        final byte[] result = new byte[cv.pos];
        this.readResults(result, 0, result.length, cv);
        return result;
    }

    protected byte[] ensureBuffer(int size, CodecContext context) {
        byte[] buffer = context.buffer;
        // Grows once per call when fewer than size bytes are free after pos.
        if(buffer == null || buffer.length < context.pos + size) {
            return growBuffer(context);
        } else {
            return buffer;
        }
    }

    protected int getDefaultBufferSize() {
        return 8192;
    }

    protected abstract boolean isInAlphabet(final byte octet);
    int readResults(byte[] b, int bPos, int bAvail, CodecContext context) {
        if (context.buffer != null) {
            // Copies at most bAvail bytes and advances readPos; once everything up to pos has been
            // read the buffer is dropped, and later calls return -1 if eof is set, else 0.
            final int len = Math.min(this.available(context), bAvail);
            System.arraycopy(context.buffer, context.readPos, b, bPos, len);
            context.readPos += len;
            if (context.readPos >= context.pos) {
                context.buffer = null; // all buffered bytes have been read
            }
            return len;
        }
        return context.eof ? -1 : 0;
    }
}
