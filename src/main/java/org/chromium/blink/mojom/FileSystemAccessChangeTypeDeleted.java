/*
 * Encodes and decodes a Mojo struct with no fields, whose wire form is only an 8-byte data header
 * at version 0. Both deserialize overloads wrap their input and funnel into decode, which checks
 * the header and records the version it read. encode writes just that header.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class FileSystemAccessChangeTypeDeleted extends Struct {

    private static final int STRUCT_SIZE = 8;
    private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY =
        new org.chromium.mojo.bindings.DataHeader[]{new org.chromium.mojo.bindings.DataHeader(8, 0)};
    private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


    private FileSystemAccessChangeTypeDeleted(int version) {
        super(STRUCT_SIZE, version);
    }

    /**
     * Deserializes a new FileSystemAccessChangeTypeDeleted data from the given message.
     */
    public static FileSystemAccessChangeTypeDeleted deserialize(Message message) {
        return decode(new org.chromium.mojo.bindings.Decoder(message));
    }

    public FileSystemAccessChangeTypeDeleted() {
        this(0);
    }

    /**
     * Returns a FileSystemAccessChangeTypeDeleted deserialized from the contents of buffer.
     */
    public static FileSystemAccessChangeTypeDeleted deserialize(java.nio.ByteBuffer data) {
        // No handles accompany the bytes, because the handle list passed in is empty.
        return deserialize(new Message(data, new java.util.ArrayList<>()));
    }

    /**
     * Returns null if |decoder| is null.
     */
    public static FileSystemAccessChangeTypeDeleted decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        try {
            // The decoded version comes from the validated header, so a struct read from a message
            // keeps that version rather than 0.
            FileSystemAccessChangeTypeDeleted result = new FileSystemAccessChangeTypeDeleted(
                decoder.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);
            return result;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    public final void encode(org.chromium.mojo.bindings.Encoder encoder0) {
        // The struct has no fields, so nothing is written after the header.
        encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    }
}
