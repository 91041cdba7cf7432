/*
 * Converts a single UUID string to and from the Mojo wire format. Both deserialize overloads end
 * in decode, which checks the struct header and then reads the string from the pointer at offset
 * 8. encode writes a version 0 header and puts the string at that same offset.
 */
package org.chromium.bluetooth.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * Represents a UUID.
 */
public final class Uuid extends Struct {

    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * UUID as a string, e.g & 34;137860fb-44ad-4eed-b4c8-15b7b43c9da9&34;
     */
    public String uuid;

    private Uuid(int version) {
        super(STRUCT_SIZE, version);
    }

    /**
     * Deserialize a new Uuid from the given message.
     */
    public static Uuid deserialize(Message message)  {
        return decode(new Decoder(message));
    }

    public Uuid() {
        this(0);
    }

    /**
     * Deserialize a new Uuid from the given byte buffer.
     */
    public static Uuid deserialize(ByteBuffer data)  {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    /**
     *  @param decoder The decoder to read from.
     */
    public static Uuid decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // The depth is raised before any read and lowered in the finally block, so it is restored
        // even when header validation or the string read throws.
        decoder.increaseStackDepth();
        Uuid result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            // The new struct keeps the version found in the incoming header, not always 0.
            Uuid uuid = new Uuid(mainDataHeader.elementsOrVersion);
            {

                uuid.uuid = decoder.readString(8, false);
            }
            result = uuid;
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    public final void encode(Encoder encoder0) {
        Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        // This has to use the same offset 8 that decode reads, or a round trip would read the
        // wrong slot.
        encoder1.encode(this.uuid, 8, false);
    }
}
