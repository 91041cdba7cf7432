/*
 * Carries either a SharedStorageBudgetMetadata or an int, and mTag from the Union base class tells
 * which one is live. Decoding reads a 16-byte inline record whose tag decides how the 8 payload
 * bytes at offset + 8 are read. Encoding writes the same record, and each setter assigns mTag
 * along with its field.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Union;

// Union holding either the transparent SharedStorageBudgetMetadata or an opaque marker value.
public final class PotentiallyOpaqueSharedStorageBudgetMetadata extends Union {

    public static final class Tag {
        public static final int Transparent = 0;
        public static final int Opaque = 1;
    }

    private SharedStorageBudgetMetadata mTransparent;
    private int mOpaque;

    public static final PotentiallyOpaqueSharedStorageBudgetMetadata decode(Decoder decoder, int offset) {
        DataHeader header = decoder.readDataHeaderForUnion(offset);
        // Size 0 is how an absent union is written, hence null.
        if (header.size == 0) {
            return null;
        }
        PotentiallyOpaqueSharedStorageBudgetMetadata result = new PotentiallyOpaqueSharedStorageBudgetMetadata();
        int unionTag = header.elementsOrVersion;
        switch (unionTag) {
            case 0:
                result.mTransparent = SharedStorageBudgetMetadata.decode(
                        decoder.readPointer(offset + 8, false));
                result.mTag = 0;
                break;
            case 1:
                result.mOpaque = decoder.readInt(offset + 8);
                Opaque.validate(result.mOpaque);
                result.mOpaque = Opaque.toKnownValue(result.mOpaque);
                result.mTag = 1;
                break;
        }
        return result;
    }

    public static PotentiallyOpaqueSharedStorageBudgetMetadata deserialize(Message message) {
        // Decodes from offset 0 of the serialized-union decoder built over the message.
        return PotentiallyOpaqueSharedStorageBudgetMetadata.decode(
                new Decoder(message).decoderForSerializedUnion(), 0);
    }

    @Override
    public final void encode(Encoder encoder, int offset) {
        // Union layout: size, tag, then the 8-byte payload.
        encoder.encode(16, offset);
        encoder.encode(mTag, offset + 4);
        // If mTag matches neither case, only the size and tag are written and the payload bytes
        // are left as they were.
        switch (mTag) {
            case 0:
                encoder.encode(mTransparent, offset + 8, false);
                return;
            case 1:
                encoder.encode(mOpaque, offset + 8);
                return;
        }
    }

    public int getOpaque() {
        return mOpaque;
    }

    public SharedStorageBudgetMetadata getTransparent() {
        return mTransparent;
    }

    public void setOpaque(int opaque) {
        mTag = 1;
        mOpaque = opaque;
    }

    /**
     * mOpaque is not reset here, so after switching to tag 0 it still holds any earlier value.
     */
    public void setTransparent(SharedStorageBudgetMetadata transparent) {
        mTag = 0;
        mTransparent = transparent;
    }
}
