/*
 * Represents a single boolean option as a Mojo struct and converts it to and from its binary wire
 * form. Decoding validates the header against the one known version, builds an instance carrying
 * that header's version, then reads the flag from bit 0 of the byte at offset 8. Encoding writes
 * the same bit at the same offset, so the two offsets must stay in step.
 */
package org.chromium.blink.mojom;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class SafeUrlPatternOptions extends Struct {

    /**
     * Eight bytes of data header plus one eight-byte block for fields, which is why the flag sits
     * at offset 8.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
            new DataHeader(STRUCT_SIZE, 0)
    };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public boolean ignoreCase;

    private SafeUrlPatternOptions(int version) {
        super(STRUCT_SIZE, version);
        // Stays false unless decoded or set by the caller.
        ignoreCase = false;
    }

    public SafeUrlPatternOptions() {
        this(0);
    }

    public static SafeUrlPatternOptions deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    public static SafeUrlPatternOptions deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static SafeUrlPatternOptions decode(Decoder decoder) {
        // A null decoder yields a null struct rather than an exception.
        if (decoder == null) {
            return null;
        }
        // Paired with the decrease in the finally block so depth tracking stays balanced even when
        // header validation throws.
        decoder.increaseStackDepth();
        SafeUrlPatternOptions result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SafeUrlPatternOptions(mainDataHeader.elementsOrVersion);
            {
                result.ignoreCase = decoder.readBoolean(8, 0);
            }
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    public final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoder0.encode(ignoreCase, 8, 0);
    }

}
