// Stand-in for Chromium's org.chromium.mojo.bindings.Encoder: writes mojo data into one growing little-endian
// buffer. Each Encoder writes relative to its base (a struct, array or map); pointers are 64-bit offsets from
// the pointer's own position to data placed, 8-aligned, at the end of the buffer.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class Encoder {
    private static final class State {
        ByteBuffer buffer;
        int dataEnd;

        State(int sizeHint) {
            buffer = ByteBuffer.allocate(Math.max(sizeHint, 64)).order(ByteOrder.LITTLE_ENDIAN);
        }

        int claim(int size) {
            int start = dataEnd;
            dataEnd += (size + 7) & ~7;
            if (dataEnd > buffer.capacity()) {
                ByteBuffer bigger = ByteBuffer.allocate(Math.max(dataEnd, buffer.capacity() * 2)).order(ByteOrder.LITTLE_ENDIAN);
                bigger.put(buffer.array(), 0, start);
                buffer = bigger;
            }
            return start;
        }
    }

    private final State mState;
    private final int mBase;

    public Encoder(int sizeHint) {
        this(new State(sizeHint), 0);
    }

    private Encoder(State state, int base) {
        mState = state;
        mBase = base;
    }

    ByteBuffer getData() {
        ByteBuffer data = ByteBuffer.wrap(mState.buffer.array(), 0, mState.dataEnd).slice();
        return data.order(ByteOrder.LITTLE_ENDIAN);
    }

    int claimMemory(int size) {
        return mState.claim(size);
    }

    public Encoder getEncoderAtDataOffset(DataHeader header) {
        Encoder encoder = new Encoder(mState, mState.claim(header.size));
        encoder.encode(header.size, 0);
        encoder.encode(header.elementsOrVersion, 4);
        return encoder;
    }

    public void encode(byte v, int offset) {
        mState.buffer.put(mBase + offset, v);
    }

    public void encode(short v, int offset) {
        mState.buffer.putShort(mBase + offset, v);
    }

    public void encode(int v, int offset) {
        mState.buffer.putInt(mBase + offset, v);
    }

    public void encode(long v, int offset) {
        mState.buffer.putLong(mBase + offset, v);
    }

    public void encode(float v, int offset) {
        mState.buffer.putFloat(mBase + offset, v);
    }

    public void encode(double v, int offset) {
        mState.buffer.putDouble(mBase + offset, v);
    }

    public void encode(boolean v, int offset, int bit) {
        if (v) {
            byte b = mState.buffer.get(mBase + offset);
            mState.buffer.put(mBase + offset, (byte) (b | (1 << bit)));
        }
    }

    public void encodeNullPointer(int offset, boolean nullable) {
        encode(0L, offset);
    }

    /** Points offset at the next free (8-aligned) place, where the caller then writes the data. */
    private void encodePointerToNext(int offset) {
        encode((long) (mState.dataEnd - (mBase + offset)), offset);
    }

    public void encode(Struct v, int offset, boolean nullable) {
        if (v == null) {
            encodeNullPointer(offset, nullable);
            return;
        }
        encodePointerToNext(offset);
        v.encode(this);
    }

    /** Unions sit inline (16 bytes); a null union leaves them zero. */
    public void encode(Union v, int offset, boolean nullable) {
        if (v != null) {
            v.encode(this, offset);
        }
    }

    public void encode(String v, int offset, boolean nullable) {
        if (v == null) {
            encodeNullPointer(offset, nullable);
            return;
        }
        encode(v.getBytes(StandardCharsets.UTF_8), offset, nullable ? 1 : 0, BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
    }

    public void encode(byte[] v, int offset, int arrayNullability, int expectedLength) {
        if (v == null) {
            encodeNullPointer(offset, (arrayNullability & 1) != 0);
            return;
        }
        encodePointerToNext(offset);
        int start = mState.claim(DataHeader.HEADER_SIZE + v.length);
        mState.buffer.putInt(start, DataHeader.HEADER_SIZE + v.length);
        mState.buffer.putInt(start + 4, v.length);
        for (int i = 0; i < v.length; i++) {
            mState.buffer.put(start + DataHeader.HEADER_SIZE + i, v[i]);
        }
    }

    /** Writes the header of an array of length pointers and returns an Encoder at the array start. */
    public Encoder encodePointerArray(int length, int offset, int expectedLength) {
        encodePointerToNext(offset);
        int size = DataHeader.HEADER_SIZE + 8 * length;
        Encoder encoder = new Encoder(mState, mState.claim(size));
        encoder.encode(size, 0);
        encoder.encode(length, 4);
        return encoder;
    }

    /** A map is a struct of two pointers, keys at 8 and values at 16. */
    public Encoder encoderForMap(int offset) {
        encodePointerToNext(offset);
        return getEncoderAtDataOffset(new DataHeader(24, 0));
    }
}
