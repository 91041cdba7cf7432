/*
 * Holds either an int promise value or an array of AdKeywordReplacement as a mojo union and
 * converts it to and from wire form. The 16-byte union slot keeps the size, the tag at +4 and, at
 * +8, either the int or a pointer to a separately laid-out pointer array. In that array each
 * element takes an 8-byte slot after an 8-byte array header. decode and encode must agree on this
 * layout, and the setters keep mTag in step with the field they fill.
 */
package org.chromium.blink.mojom;

import hashing.ArrayElementCodec;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Union;

public final class AuctionAdConfigMaybePromiseDeprecatedRenderUrlReplacements extends Union {

    public static final class Tag {

        public static final int Promise = 0;

        public static final int Value = 1;
    };

    private int mPromise;

    private AdKeywordReplacement[] mValue;

    public static final AuctionAdConfigMaybePromiseDeprecatedRenderUrlReplacements decode(
            org.chromium.mojo.bindings.Decoder decoder, int offset) {
        DataHeader header = decoder.readDataHeaderForUnion(offset);
        // A zero-size header stands for an absent union, so null is returned.
        if (header.size == 0) {
            return null;
        }
        AuctionAdConfigMaybePromiseDeprecatedRenderUrlReplacements result =
                new AuctionAdConfigMaybePromiseDeprecatedRenderUrlReplacements();
        switch (header.elementsOrVersion) {
            case 0:
                result.mPromise = decoder.readInt(offset + 8);
                result.mTag = 0;
                break;
            case 1:
                {
                    // Follows the non-nullable pointer at +8 to the array's own block.
                    org.chromium.mojo.bindings.Decoder decoder1 = decoder.readPointer(offset + 8, false);

                    {
                        // UNSPECIFIED_ARRAY_LENGTH accepts whatever element count the header
                        // declares, and that count sizes the result array.
                        DataHeader si1 =
                                decoder1.readDataHeaderForPointerArray(
                                        org.chromium.mojo.bindings.BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
                        result.mValue = new AdKeywordReplacement[si1.elementsOrVersion];
                        for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {

                            // The 8 and 8 arguments match the layout encode writes: element i sits
                            // at byte 8 + 8*i of the array, so element 2 is at byte 24.
                            org.chromium.mojo.bindings.Decoder decoder2 =
                                    ArrayElementCodec.decoderForElement(
                                                    i1, 8, 8, decoder1, false);

                            result.mValue[i1] = AdKeywordReplacement.decode(decoder2);
                        }
                    }
                    result.mTag = 1;
                    break;
                }
        }
        return result;
    }

    public static AuctionAdConfigMaybePromiseDeprecatedRenderUrlReplacements deserialize(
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
                // A null array has no block to point to, so only a null pointer goes into the
                // payload slot.
                if (mValue != null) {

                    org.chromium.mojo.bindings.Encoder encoder1 =
                            encoder.encodePointerArray(
                                    mValue.length,
                                    offset + 8,
                                    org.chromium.mojo.bindings.BindingsHelper
                                            .UNSPECIFIED_ARRAY_LENGTH);
                    // Each element is written as a non-nullable pointer in its own 8-byte slot
                    // after the 8-byte array header, the same layout decode reads.
                    for (int i0 = 0; i0 < mValue.length; ++i0) {
                        encoder1.encode(mValue[i0], 8 + 8 * i0, false);
                    }
                } else {
                    encoder.encodeNullPointer(offset + 8, false);
                }
                break;
        }
    }

    public int getPromise() {
        return mPromise;
    }

    /**
     * The array itself is returned, not a copy, so changes to it show up in the next encode.
     */
    public AdKeywordReplacement[] getValue() {
        return mValue;
    }

    public void setPromise(int promise) {
        mTag = Tag.Promise;
        mPromise = promise;
    }

    public void setValue(AdKeywordReplacement[] value) {
        mTag = Tag.Value;
        mValue = value;
    }
}
