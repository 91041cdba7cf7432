/*
 * Encodes and decodes a Mojo struct with no fields, whose wire form is only an 8-byte data header
 * at version 0. Both deserialize overloads wrap their input and funnel into decode, which checks
 * the header and records the version it read. encode writes just that header.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class FileSystemAccessChangeTypeCreated extends Struct {

    private static final int STRUCT_SIZE = 8;
    /**
     * The only known layout is 8 bytes at version 0; decode validates incoming headers against
     * this table.
     */
    private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY =
        new org.chromium.mojo.bindings.DataHeader[]{new org.chromium.mojo.bindings.DataHeader(8, 0)};
    private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


    private FileSystemAccessChangeTypeCreated(int version) {
        super(STRUCT_SIZE, version);
    }

    /**
     * Deserializes a new FileSystemAccessChangeTypeCreated data from the given message.
     */
    public static FileSystemAccessChangeTypeCreated deserialize(Message message) {
        return decode(new org.chromium.mojo.bindings.Decoder(message));
    }

    public FileSystemAccessChangeTypeCreated() {
        this(0);
    }

    /**
     * Returns a FileSystemAccessChangeTypeCreated deserialized from the contents of buffer.
     */
    public static FileSystemAccessChangeTypeCreated deserialize(java.nio.ByteBuffer data) {
        // The Message is given an empty handle list, so a buffer alone can carry no handles.
        return deserialize(new Message(data, new java.util.ArrayList<>()));
    }

    /**
     * Returns null if |decoder| is null.
     */
    public static FileSystemAccessChangeTypeCreated decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // The finally block restores the depth even when header validation throws.
        decoder.increaseStackDepth();
        try {
            FileSystemAccessChangeTypeCreated result = new FileSystemAccessChangeTypeCreated(
                decoder.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    public final void encode(org.chromium.mojo.bindings.Encoder encoder0) {
        // Only the header is emitted, so the returned field encoder is not needed.
        encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    }
}
