// Stand-in for Chromium's org.chromium.mojo.bindings.Decoder: reads what Encoder writes, checking headers,
// pointers and bounds, and throws DeserializationException on malformed data.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Unlike Chromium's Decoder, this stub reads no handles and keeps no record of the memory it has
 * read. It checks only that reads and pointer targets fall inside the data, along with header
 * sizes, struct versions, array lengths and recursion depth.
 */
public class Decoder {
    private static final int MAX_STACK_DEPTH = 100;

    private final Message mMessage;
    private final ByteBuffer mData;
    private final int mBase;
    private final int[] mStackDepth;

    public Decoder(Message message) {
        this(message, 0, new int[1]);
    }

    private Decoder(Message message, int base, int[] stackDepth) {
        mMessage = message;
        mData = message.getData();
        mBase = base;
        mStackDepth = stackDepth;
    }

    private void check(int offset, int size) {
        if (offset < 0 || mBase + (long) offset + size > mData.limit()) {
            throw new DeserializationException("Trying to access memory out of range.");
        }
    }

    public int readInt(int offset) {
        check(offset, 4);
        return mData.getInt(mBase + offset);
    }

    public long readLong(int offset) {
        check(offset, 8);
        return mData.getLong(mBase + offset);
    }

    public boolean readBoolean(int offset, int bit) {
        check(offset, 1);
        return (mData.get(mBase + offset) & (1 << bit)) != 0;
    }

    private DataHeader readDataHeader() {
        DataHeader header = new DataHeader(readInt(0), readInt(4));
        if (header.size < DataHeader.HEADER_SIZE) {
            throw new DeserializationException("Incorrect number of bytes in header.");
        }
        // Chromium's decoder claims this range here and rejects misaligned, overlapping or
        // out-of-order data. This stub only checks that the range fits in the buffer.
        check(0, header.size);
        return header;
    }

    /** The highest known version not above the data's version fixes the least size (or the exact size). */
    public DataHeader readAndValidateDataHeader(DataHeader[] versionArray) {
        DataHeader header = readDataHeader();
        for (int i = versionArray.length - 1; i >= 0; i--) {
            DataHeader known = versionArray[i];
            if (known.elementsOrVersion <= header.elementsOrVersion) {
                boolean ok = known.elementsOrVersion == header.elementsOrVersion
                        ? header.size == known.size : header.size >= known.size;
                if (!ok) {
                    throw new DeserializationException("Header doesn't correspond to any known version.");
                }
                return header;
            }
        }
        throw new DeserializationException("Incorrect struct version.");
    }

    public DataHeader readDataHeaderForPointerArray(int expectedLength) {
        DataHeader header = readDataHeader();
        if (header.size < DataHeader.HEADER_SIZE + 8L * header.elementsOrVersion) {
            throw new DeserializationException("Incorrect header for array.");
        }
        if (expectedLength != BindingsHelper.UNSPECIFIED_ARRAY_LENGTH && header.elementsOrVersion != expectedLength) {
            throw new DeserializationException("Incorrect array length.");
        }
        return header;
    }

    public DataHeader readDataHeaderForMap() {
        DataHeader header = readDataHeader();
        if (header.size != 24 || header.elementsOrVersion != 0) {
            throw new DeserializationException("Incorrect header for map.");
        }
        return header;
    }

    public DataHeader readDataHeaderForUnion(int offset) {
        DataHeader header = new DataHeader(readInt(offset), readInt(offset + 4));
        if (header.size != 0 && header.size != Union.ENCODED_SIZE) {
            throw new DeserializationException("Unexpected union size.");
        }
        return header;
    }

    /** A serialized union starts the data. */
    public Decoder decoderForSerializedUnion() {
        return this;
    }

    public Decoder readPointer(int offset, boolean nullable) {
        long relative = readLong(offset);
        if (relative == 0) {
            if (!nullable) {
                throw new DeserializationException("Trying to decode null pointer for a non-nullable type.");
            }
            return null;
        }
        long target = mBase + (long) offset + relative;
        if (target < 0 || target + DataHeader.HEADER_SIZE > mData.limit()) {
            throw new DeserializationException("Pointer out of range.");
        }
        return new Decoder(mMessage, (int) target, mStackDepth);
    }

    public byte[] readBytes(int offset, int arrayNullability, int expectedLength) {
        Decoder d = readPointer(offset, (arrayNullability & 1) != 0);
        if (d == null) {
            return null;
        }
        DataHeader header = d.readDataHeader();
        if (header.size < DataHeader.HEADER_SIZE + (long) header.elementsOrVersion
                || (expectedLength != BindingsHelper.UNSPECIFIED_ARRAY_LENGTH && header.elementsOrVersion != expectedLength)) {
            throw new DeserializationException("Incorrect header for array.");
        }
        byte[] result = new byte[header.elementsOrVersion];
        for (int i = 0; i < result.length; i++) {
            result[i] = mData.get(d.mBase + DataHeader.HEADER_SIZE + i);
        }
        return result;
    }

    public String readString(int offset, boolean nullable) {
        byte[] bytes = readBytes(offset, nullable ? 1 : 0, BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public void increaseStackDepth() {
        if (++mStackDepth[0] > MAX_STACK_DEPTH) {
            throw new DeserializationException("Recursion depth limit exceeded.");
        }
    }

    public void decreaseStackDepth() {
        --mStackDepth[0];
    }
}
