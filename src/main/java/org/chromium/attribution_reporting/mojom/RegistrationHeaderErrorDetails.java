/*
 * Holds one of four int error codes, and mTag records which one is set. decode reads a 16-byte
 * inline union made of a size, a tag and an int at offset+8, then validates that int and maps it
 * through the error type that matches the tag. Each setter switches the tag and stores its value.
 * encode writes only the field the tag selects, while each getter returns its own field whatever
 * the tag.
 */
package org.chromium.attribution_reporting.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Union;

public final class RegistrationHeaderErrorDetails extends Union {

    /**
     * Only the field that matches mTag is meaningful; the other fields keep whatever value was
     * last set, or zero.
     */
    private int mOsSourceError;
    private int mOsTriggerError;
    private int mSourceError;
    private int mTriggerError;

    /**
     * These values match the switch cases in decode and encode; they are not declared in numeric
     * order.
     */
    public static final class Tag {

        public static final int OsSourceError = 2;
        public static final int OsTriggerError = 3;
        public static final int SourceError = 0;
        public static final int TriggerError = 1;
    }

    public static final RegistrationHeaderErrorDetails decode(Decoder decoder0, int offset) {
        DataHeader header = decoder0.readDataHeaderForUnion(offset);
        // A union size of zero marks a null union, which is returned as null.
        if (header.size == 0) {
            return null;
        }
        RegistrationHeaderErrorDetails result = new RegistrationHeaderErrorDetails();
        // The tag comes from elementsOrVersion. A tag outside 0 to 3 matches no case, so the
        // result is returned with no field read.
        switch(header.elementsOrVersion) {
            case 0:
                result.mSourceError = decoder0.readInt(offset + 8);
                // validate runs on the raw wire value before toKnownValue maps it.
                SourceRegistrationError.validate(result.mSourceError);
                result.mSourceError = SourceRegistrationError.toKnownValue(result.mSourceError);
                result.mTag = 0;
                break;
            case 1:
                result.mTriggerError = decoder0.readInt(offset + 8);
                TriggerRegistrationError.validate(result.mTriggerError);
                result.mTriggerError = TriggerRegistrationError.toKnownValue(result.mTriggerError);
                result.mTag = 1;
                break;
            case 2:
                result.mOsSourceError = decoder0.readInt(offset + 8);
                // Cases 2 and 3 both validate against OsRegistrationError.
                OsRegistrationError.validate(result.mOsSourceError);
                result.mOsSourceError = OsRegistrationError.toKnownValue(result.mOsSourceError);
                result.mTag = 2;
                break;
            case 3:
                result.mOsTriggerError = decoder0.readInt(offset + 8);
                OsRegistrationError.validate(result.mOsTriggerError);
                result.mOsTriggerError = OsRegistrationError.toKnownValue(result.mOsTriggerError);
                result.mTag = 3;
                break;
        }
        return result;
    }

    public static RegistrationHeaderErrorDetails deserialize(Message message) {
        return decode(new Decoder(message).decoderForSerializedUnion(), 0);
    }

    @Override
    public final void encode(Encoder encoder, int offset) {
        // The layout matches what decode reads: a size of 16 at offset, the tag at offset+4 and
        // the value at offset+8.
        encoder.encode(16, offset);
        encoder.encode(this.mTag, offset + 4);
        switch(this.mTag) {
            case 0:
                encoder.encode(this.mSourceError, offset + 8);
                return;
            case 1:
                encoder.encode(this.mTriggerError, offset + 8);
                return;
            case 2:
                encoder.encode(this.mOsSourceError, offset + 8);
                return;
            case 3:
                encoder.encode(this.mOsTriggerError, offset + 8);
                return;
            // An unrecognized tag writes only the size and the tag.
            default:
                return;
        }
    }

    /**
     * None of the getters checks mTag.
     */
    public int getOsSourceError() {
        return this.mOsSourceError;
    }

    public int getOsTriggerError() {
        return this.mOsTriggerError;
    }

    public int getSourceError() {
        return this.mSourceError;
    }

    public int getTriggerError() {
        return this.mTriggerError;
    }

    public void setOsSourceError(int mOsSourceError) {
        this.mTag = 2;
        this.mOsSourceError = mOsSourceError;
    }

    public void setOsTriggerError(int mOsTriggerError) {
        this.mTag = 3;
        this.mOsTriggerError = mOsTriggerError;
    }

    /**
     * For example, setSourceError(5) followed by setTriggerError(7) leaves the tag at 1, so encode
     * writes 7, yet getSourceError still returns 5.
     */
    public void setSourceError(int mSourceError) {
        this.mTag = 0;
        this.mSourceError = mSourceError;
    }

    public void setTriggerError(int mTriggerError) {
        this.mTag = 1;
        this.mTriggerError = mTriggerError;
    }
}
