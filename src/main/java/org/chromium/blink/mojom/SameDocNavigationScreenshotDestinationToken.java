/*
 * Wraps one UnguessableToken as a Mojo struct so it can travel in messages and be rebuilt on the
 * other side. The token is not stored inline: offset 8 of the body holds a pointer to the nested
 * token struct. Decoding validates the header, creates an instance with the header's version, then
 * follows that pointer and decodes the token. Encoding writes the token through the same offset.
 * Both directions pass false, marking the field as non-nullable.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo_base.mojom.UnguessableToken;

public final class SameDocNavigationScreenshotDestinationToken extends Struct {

    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
            new DataHeader(STRUCT_SIZE, 0)
    };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public UnguessableToken value;

    private SameDocNavigationScreenshotDestinationToken(int version) {
        super(STRUCT_SIZE, version);
        // Null only until decoded or assigned; the wire field is declared non-nullable.
        value = null;
    }

    public SameDocNavigationScreenshotDestinationToken() {
        this(0);
    }

    public static SameDocNavigationScreenshotDestinationToken deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    public static SameDocNavigationScreenshotDestinationToken deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SameDocNavigationScreenshotDestinationToken decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // Raised before any reading and lowered in the finally block, so nested decodes such as
        // the token's own see a correct depth even on failure.
        decoder.increaseStackDepth();
        SameDocNavigationScreenshotDestinationToken result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            // Keeping the sender's version lets a newer payload decode with this older field
            // layout.
            result = new SameDocNavigationScreenshotDestinationToken(mainDataHeader.elementsOrVersion);
            {
                // The false argument makes a null pointer at offset 8 rejected instead of leaving
                // value null.
                result.value =
                    UnguessableToken.decode(decoder.readPointer(8, false));
            }
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    public final void encode(Encoder encoder) {
        // Writes this struct's header and returns an encoder positioned at its body, so offset 8
        // is relative to the struct start.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(value, 8, false);
    }

}
