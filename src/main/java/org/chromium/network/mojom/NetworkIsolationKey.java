/*
 * Holds one of two network isolation key forms as a tagged union and converts it to and from the
 * serialized union layout. Setters record which form is held in the inherited tag, and encode uses
 * that tag to choose what to write. decode and deserialize rebuild the value by reading the tag
 * and then the matching form.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Union;

public final class NetworkIsolationKey extends Union {
    private EmptyNetworkIsolationKey mEmpty;
    private NonEmptyNetworkIsolationKey mNonEmpty;

    /**
     * These values are the numbers written at offset+4 and read back from elementsOrVersion.
     */
    public static final class Tag {
        public static final int Empty = 0;
        public static final int NonEmpty = 1;
    }

    public static NetworkIsolationKey deserialize(Message msg) {
        return decode(new Decoder(msg).decoderForSerializedUnion(), 0);
    }

    public static final NetworkIsolationKey decode(Decoder decoder0, int offset) {
        DataHeader header = decoder0.readDataHeaderForUnion(offset);
        // A zero-size header encodes a null union, so null is returned instead of an object.
        if (header.size == 0) {
            return null;
        }
        NetworkIsolationKey result = new NetworkIsolationKey();
        // For any tag other than 0 or 1, the result is returned with neither field set.
        switch (header.elementsOrVersion) {
            case 0:
                // The alternative sits behind a pointer at offset+8 and is read as non-nullable.
                result.mEmpty = EmptyNetworkIsolationKey.decode(decoder0.readPointer(offset + 8, false));
                result.mTag = 0;
                break;
            case 1:
                result.mNonEmpty = NonEmptyNetworkIsolationKey.decode(decoder0.readPointer(offset + 8, false));
                result.mTag = 1;
                break;
        }
        return result;
    }

    @Override
    public final void encode(Encoder encoder, int offset) {
        // Union layout is 16 bytes, with the size at offset, the tag at offset+4 and the pointer
        // at offset+8.
        encoder.encode(16, offset);
        encoder.encode(this.mTag, offset + 4);
        switch (this.mTag) {
            case 0:
                encoder.encode(this.mEmpty, offset + 8, false);
                return;
            case 1:
                encoder.encode(this.mNonEmpty, offset + 8, false);
                return;
            default:
                return;
        }
    }

    public EmptyNetworkIsolationKey getEmpty() {
        return this.mEmpty;
    }

    /**
     * The other alternative's field is left unchanged, so only mTag shows which form is current.
     */
    public void setEmpty(EmptyNetworkIsolationKey empty) {
        this.mTag = 0;
        this.mEmpty = empty;
    }

    public NonEmptyNetworkIsolationKey getNonEmpty() {
        return this.mNonEmpty;
    }

    public void setNonEmpty(NonEmptyNetworkIsolationKey nonEmpty) {
        this.mTag = 1;
        this.mNonEmpty = nonEmpty;
    }
}
