/*
 * Holds a mojo union carrying exactly one of six per-codec or drop-frame metadata structs,
 * selected by the inherited mTag. Each setter stores one member and sets the matching Tag
 * constant. encode then writes a 16-byte inline union: a size word, the tag at offset+4 and a
 * pointer to the chosen struct at offset+8. decode reads that layout back and calls the same
 * setter, so a decoded object reports the tag it was encoded with.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Union;

public final class OptionalMetadata extends Union {

    public static final class Tag {
        public static final int Drop = 0;
        public static final int H264 = 1;
        public static final int H265 = 2;
        public static final int Vp8 = 3;
        public static final int Vp9 = 4;
        public static final int Av1 = 5;
    }

    private Av1Metadata mAv1;
    private DropFrameMetadata mDrop;
    private H264Metadata mH264;
    private H265Metadata mH265;
    private Vp8Metadata mVp8;
    private Vp9Metadata mVp9;

    public OptionalMetadata() {
        super();
    }

    public static OptionalMetadata deserialize(Message message) {
            return decode(new Decoder(message).decoderForSerializedUnion(), 0);
    }

    /**
     * Reads the union inline at offset, and is also used by deserialize on a decoder positioned at
     * a serialized union.
     */
    public static final OptionalMetadata decode(Decoder decoder, int offset) {
        DataHeader mainDataHeader = decoder.readDataHeaderForUnion(offset);
        // A zero size header marks an absent union, so null is returned instead of an empty
        // object.
        if (mainDataHeader.size == 0) {
            return null;
        }
        OptionalMetadata result = new OptionalMetadata();
        // The header's elementsOrVersion field carries the tag written by encode at offset+4, for
        // example 4 selects Vp9.
        switch (mainDataHeader.elementsOrVersion) {
            case 0:
                // The pointer slot at offset+8 is read with nullable false, matching the false
                // passed for every member in encode.
                result.setDrop(
                    DropFrameMetadata.decode(decoder.readPointer(offset + 8, false)));
                break;
            case 1:
                result.setH264(
                    H264Metadata.decode(decoder.readPointer(offset + 8, false)));
                break;
            case 2:
                result.setH265(
                    H265Metadata.decode(decoder.readPointer(offset + 8, false)));
                break;
            case 3:
                result.setVp8(
                    Vp8Metadata.decode(decoder.readPointer(offset + 8, false)));
                break;
            case 4:
                result.setVp9(
                    Vp9Metadata.decode(decoder.readPointer(offset + 8, false)));
                break;
            case 5:
                result.setAv1(
                    Av1Metadata.decode(decoder.readPointer(offset + 8, false)));
                break;
            // An unrecognised tag still returns a non-null result, with no member set.
            default:
                break;
        }
        return result;
    }
    @Override
    public final void encode(Encoder encoder0, int offset) {
        // The first word is the fixed union size of 16 bytes: 4 for size, 4 for tag and 8 for the
        // pointer.
        encoder0.encode(16, offset);
        encoder0.encode(this.mTag, offset + 4);
        // Only the member matching the current tag is written. After setVp9(x), the encoding is
        // 16, 4 and then a pointer to x.
        switch (this.mTag) {
            case 0:
                encoder0.encode(mDrop, offset + 8, false);
                break;
            case 1:
                encoder0.encode(mH264, offset + 8, false);
                break;
            case 2:
                encoder0.encode(mH265, offset + 8, false);
                break;
            case 3:
                encoder0.encode(mVp8, offset + 8, false);
                break;
            case 4:
                encoder0.encode(mVp9, offset + 8, false);
                break;
            case 5:
                encoder0.encode(mAv1, offset + 8, false);
                break;
        }
    }

    public Av1Metadata getAv1() {
        return this.mAv1;
    }

    public DropFrameMetadata getDrop() {
        return this.mDrop;
    }

    public H264Metadata getH264() {
        return this.mH264;
    }

    public H265Metadata getH265() {
        return this.mH265;
    }

    public Vp8Metadata getVp8() {
        return this.mVp8;
    }

    public Vp9Metadata getVp9() {
        return this.mVp9;
    }

    /**
     * Setters change only the tag and their own field, so a member set earlier keeps being
     * returned by its getter but is not encoded.
     */
    public void setAv1(Av1Metadata av1) {
        this.mTag = Tag.Av1;
        this.mAv1 = av1;
    }

    public void setDrop(DropFrameMetadata drop) {
        this.mTag = Tag.Drop;
        this.mDrop = drop;
    }

    public void setH264(H264Metadata h264) {
        this.mTag = Tag.H264;
        this.mH264 = h264;
    }

    public void setH265(H265Metadata h265) {
        this.mTag = Tag.H265;
        this.mH265 = h265;
    }

    public void setVp8(Vp8Metadata vp8) {
        this.mTag = Tag.Vp8;
        this.mVp8 = vp8;
    }

    public void setVp9(Vp9Metadata vp9) {
        this.mTag = Tag.Vp9;
        this.mVp9 = vp9;
    }

}
