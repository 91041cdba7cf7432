/*
 * Holds a tagged union that carries either a CacheStorageError status code or an array of
 * FetchApiRequest entries, and converts it to and from the mojo wire form. decode reads a 16-byte
 * union slot whose header supplies the tag, while encode writes that slot as size 16, the tag at
 * offset + 4 and the value at offset + 8. The setters are how a caller picks the active member,
 * because each one also rewrites mTag.
 */
package org.chromium.blink.mojom;

import hashing.ArrayElementCodec;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Union;

public final class CacheKeysResult extends Union {

    /**
     * Meaningful only while mTag is Tag.Status; getStatus returns it without checking the tag.
     */
    private int mStatus;

    private FetchApiRequest[] mKeys;

    public static final class Tag {
        public static final int Status = 0;
        public static final int Keys = 1;
    }

    public static final CacheKeysResult decode(Decoder decoder, int offset) {
        DataHeader header = decoder.readDataHeaderForUnion(offset);
        // A zero size in the union header marks an absent union, so null is returned rather than
        // an empty object.
        if (header.size == 0) {
            return null;
        }
        CacheKeysResult result = new CacheKeysResult();
        // The tag travels in the header's elementsOrVersion field, matching the value encode
        // writes at offset + 4.
        switch (header.elementsOrVersion) {
            case 0:
                result.mStatus = decoder.readInt(offset + 8);
                CacheStorageError.validate(result.mStatus);
                // The raw code goes through CacheStorageError.validate first and is then
                // normalized with toKnownValue before being stored.
                result.mStatus = CacheStorageError.toKnownValue(result.mStatus);
                result.mTag = Tag.Status;
                break;
            case 1:
                {
                    // The keys array is stored out of line; the slot at offset + 8 holds a
                    // non-nullable pointer to it.
                    Decoder d2 = decoder.readPointer(offset + 8, false);
                    DataHeader si1 = d2.readDataHeaderForPointerArray(-1);
                    result.mKeys = new FetchApiRequest[si1.elementsOrVersion];
                    for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                        // Decoder for the pointer of array element i1.
                        result.mKeys[i1] = FetchApiRequest.decode(
                                ArrayElementCodec.readElementPointer(i1, 8, 8, d2, false));
                    }
                    result.mTag = Tag.Keys;
                    break;
                }
        }
        return result;
    }

    public static CacheKeysResult deserialize(Message msg) {
        return decode(new Decoder(msg).decoderForSerializedUnion(), 0);
    }

    @Override
    public final void encode(Encoder encoder0, int offset) {
        // Size 16 covers the 8-byte size-and-tag prefix plus the 8-byte value field.
        encoder0.encode(16, offset);
        encoder0.encode(this.mTag, offset + 4);
        switch (this.mTag)  {
            case 0 : encoder0.encode(this.mStatus, offset + 8);
            break;
            case 1 :
                if (this.mKeys != null) {
                    Encoder c0 = encoder0.encodePointerArray(this.mKeys.length, offset + 8, -1);
                    
                    // Element i0 is written at byte 8 + 8 * i0 of the array, after its header, so
                    // element 2 lands at byte 24.
                    for (int i0 = 0; i0 < this.mKeys.length; ++i0) {
                        c0.encode(this.mKeys[i0], ((i0 * 8) + 8), false);
                    }
                } else encoder0.encodeNullPointer(offset + 8, false);
            break;
        }
    }

    public int getStatus() { return this.mStatus; }

    public FetchApiRequest[] getKeys() { return this.mKeys; }

    public void setStatus(int status) {
        this.mTag = Tag.Status;
        this.mStatus = status;
    }

    /**
     * Switching members does not clear the other field; mStatus keeps its old value but is
     * ignored, because encode follows mTag.
     */
    public void setKeys(FetchApiRequest[] keys) {
        this.mTag = Tag.Keys;
        this.mKeys = keys;
    }
}
