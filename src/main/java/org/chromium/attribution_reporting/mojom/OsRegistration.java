/*
 * Converts a 16-byte struct to and from wire bytes; its only field is a non-nullable pointer to an
 * array of OsRegistrationItem structs. decode validates the header, follows the pointer at offset
 * 8 and passes the decoder for each element to OsRegistrationItem.decode. encode writes the array
 * back with one 8-byte pointer slot per item.
 */
package org.chromium.attribution_reporting.mojom;

import hashing.ArrayElementCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class OsRegistration extends Struct {

    private static final int STRUCT_SIZE = 16;
    /**
     * The only known layout is 16 bytes at version 0: an 8-byte header followed by the items
     * pointer.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public OsRegistrationItem[] items;

    public static OsRegistration deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public OsRegistration() {
        this(0);
    }

    public static OsRegistration deserialize(ByteBuffer byteBuffer) {
        return deserialize(new Message(byteBuffer, new ArrayList<>()));
    }

    public static OsRegistration decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.increaseStackDepth();
        try {
            OsRegistration result = new OsRegistration(decoder0.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);
            Decoder decoder1 = decoder0.readPointer(8, false);
            // Passing -1 means no fixed length is required of the array.
            DataHeader si = decoder1.readDataHeaderForPointerArray(-1);
            result.items = new OsRegistrationItem[si.elementsOrVersion];
            for (int i1 = 0; i1 < si.elementsOrVersion; i1++) {
                // The pointer for element i is read at a stride of 8 bytes past the array header,
                // and it is read as non-nullable.
                result.items[i1] = OsRegistrationItem.decode(ArrayElementCodec.readElementDecoder(i1, 8, 8, decoder1, false));
            }
            return result;
        } finally {
            decoder0.decreaseStackDepth();
        }
    }

    private OsRegistration(int i) {
        super(16, i);
    }

    @Override
    public final void encode(Encoder encoder) {
        Encoder encoderAtDataOffset = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        // A null array is written as a null pointer at offset 8, and encoding stops there.
        if (this.items == null) {
            encoderAtDataOffset.encodeNullPointer(8, false);
            return;
        }
        Encoder encoderAtPointerArrayStart = encoderAtDataOffset.encodePointerArray(this.items.length, 8, -1);
        for (int i = 0; i < this.items.length; i++) {
            // Item i goes into the slot at i*8+8, past the array header; for example, i = 2 lands
            // at offset 24. Each item is encoded as non-nullable.
            encoderAtPointerArrayStart.encode(this.items[i], (i * 8) + 8, false);
        }
    }
}
