// Stand-in for hashing.ArrayElementCodec, a helper the checked-in mojom files name (absent from the repo):
// element access in mojo pointer arrays, element i at headerSize + elementSize * i.
package hashing;

import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;

public final class ArrayElementCodec {
    private ArrayElementCodec() {
    }

    private static int offset(long index, int elementSize, int headerSize) {
        return (int) (headerSize + elementSize * index);
    }

    public static Decoder readElementDecoder(long index, int elementSize, int headerSize, Decoder decoder, boolean nullable) {
        return decoder.readPointer(offset(index, elementSize, headerSize), nullable);
    }

    public static Decoder decoderForElement(long index, int elementSize, int headerSize, Decoder decoder, boolean nullable) {
        return readElementDecoder(index, elementSize, headerSize, decoder, nullable);
    }

    public static Decoder elementDecoderAt(long index, int elementSize, int headerSize, Decoder decoder, boolean nullable) {
        return readElementDecoder(index, elementSize, headerSize, decoder, nullable);
    }

    public static Decoder getElementDecoder(long index, int elementSize, int headerSize, Decoder decoder, boolean nullable) {
        return readElementDecoder(index, elementSize, headerSize, decoder, nullable);
    }

    public static Decoder readElementPointer(long index, int elementSize, int headerSize, Decoder decoder, boolean nullable) {
        return readElementDecoder(index, elementSize, headerSize, decoder, nullable);
    }

    public static Decoder readPointerElement(long index, int elementSize, int headerSize, Decoder decoder, boolean nullable) {
        return readElementDecoder(index, elementSize, headerSize, decoder, nullable);
    }

    public static String readStringElement(long index, int elementSize, int headerSize, Decoder decoder, boolean nullable) {
        return decoder.readString(offset(index, elementSize, headerSize), nullable);
    }

    /** Writes value at headerSize + elementOffset and returns the next index (index + step). */
    public static int encodeStringElement(int elementOffset, int headerSize, Encoder encoder, String value,
            boolean nullable, int index, int step) {
        encoder.encode(value, headerSize + elementOffset, nullable);
        return index + step;
    }
}
