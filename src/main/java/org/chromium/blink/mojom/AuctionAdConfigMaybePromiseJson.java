/*
 * Holds either an int promise value or a JSON string as a mojo union and converts it to and from
 * wire form. The inherited mTag selects the live alternative: decode takes it from the union
 * header and the setters assign it. encode writes 16 bytes with the size, the tag at +4, and
 * either the int or a string pointer at +8.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Union;

public final class AuctionAdConfigMaybePromiseJson extends Union {

    public static final class Tag {

        public static final int Promise = 0;

        public static final int Value = 1;
    };

    private int mPromise;

    private String mValue;

    public static final AuctionAdConfigMaybePromiseJson decode(
            org.chromium.mojo.bindings.Decoder decoder, int offset) {
        DataHeader header = decoder.readDataHeaderForUnion(offset);
        // A zero-size header encodes an absent union, which decodes to null.
        if (header.size == 0) {
            return null;
        }
        AuctionAdConfigMaybePromiseJson result = new AuctionAdConfigMaybePromiseJson();
        switch (header.elementsOrVersion) {
            case 0:
                result.mPromise = decoder.readInt(offset + 8);
                result.mTag = 0;
                break;
            case 1:
                // The string is read as nullable, so a Value-tagged union can hold a null string.
                result.mValue = decoder.readString(offset + 8, true);

                result.mTag = 1;
                break;
        }
        return result;
    }

    public static AuctionAdConfigMaybePromiseJson deserialize(
            org.chromium.mojo.bindings.Message message) {
        return decode(new org.chromium.mojo.bindings.Decoder(message).decoderForSerializedUnion(), 0);
    }

    @Override
    public final void encode(org.chromium.mojo.bindings.Encoder encoder, int offset) {
        encoder.encode(16, offset);
        encoder.encode(mTag, offset + 4);
        switch (mTag) {
            case 0:
                encoder.encode(mPromise, offset + 8);
                break;
            case 1:
                // The matching nullable flag lets a null mValue be written as a null pointer.
                encoder.encode(mValue, offset + 8, true);
                break;
        }
    }

    public int getPromise() {
        return mPromise;
    }

    /**
     * The tag is not checked, so this returns whatever string was last set, even when the promise
     * is live.
     */
    public String getValue() {
        return mValue;
    }

    public void setPromise(int promise) {
        mTag = Tag.Promise;
        mPromise = promise;
    }

    public void setValue(String value) {
        mTag = Tag.Value;
        mValue = value;
    }
}
