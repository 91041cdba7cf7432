/*
 * Represents a Mojo struct whose single field is an array of router conditions. It is laid out as
 * a 16-byte struct, and the field at offset 8 points to an array of pointers to condition structs.
 * decode validates the header, follows that pointer and decodes each element in order; encode
 * writes the same layout in reverse.
 */
package org.chromium.blink.mojom;

import hashing.ArrayElementCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class ServiceWorkerRouterOrCondition extends Struct {

    /**
     * 16 bytes is the 8-byte data header plus one 8-byte pointer field.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(16, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public ServiceWorkerRouterCondition[] conditions;

    private ServiceWorkerRouterOrCondition(int version) {
        super(STRUCT_SIZE, version);
    }

    public ServiceWorkerRouterOrCondition() {
        this(0);
    }

    public static ServiceWorkerRouterOrCondition deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    public static ServiceWorkerRouterOrCondition deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static ServiceWorkerRouterOrCondition decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        ServiceWorkerRouterOrCondition result;
        decoder0.increaseStackDepth();
        try {
            // The header must match an entry in VERSION_ARRAY, and its version is kept in the
            // result.
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new ServiceWorkerRouterOrCondition(mainDataHeader.elementsOrVersion);
            {
                // Offset 8 is the first byte after the header; false marks the pointer as
                // non-nullable.
                Decoder decoder1 = decoder0.readPointer(8, false);
                // Passing -1 accepts an array of any length.
                DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                result.conditions = new ServiceWorkerRouterCondition[si1.elementsOrVersion];
                for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                    {
                        Decoder decoder2 = ArrayElementCodec.elementDecoderAt(i1, 8, 8, decoder1, false);
                        result.conditions[i1] = ServiceWorkerRouterCondition.decode(decoder2);
                    }
                }
            }
        } finally {
            // Running this in finally restores the depth even when a nested decode throws.
            decoder0.decreaseStackDepth();
        }
        return result;
    }

    @Override
    public final void encode(Encoder encoder0) {
        Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        if (conditions != null) {
            Encoder encoder2 = encoder1.encodePointerArray(conditions.length, 8, -1);
            for (int i0 = 0; i0 < conditions.length; ++i0) {
                // Element i is written at 8 + 8*i, so index 2 lands at byte 24 past the array
                // header; the false argument makes each element non-nullable.
                encoder2.encode(conditions[i0], (8 * i0) + 8, false);
            }
        } else {
            encoder1.encodeNullPointer(8, false);
        }
    }
}
