/*
 * Converts the cursor anchor info struct to and from the Mojo wire format, with two arrays of Rect
 * and two nested structs. Both directions use one fixed 40-byte layout: the struct header, then
 * one 8-byte pointer slot each at offsets 8, 16, 24 and 32. decode checks the header against the
 * single known version and then follows each slot in order, while encode writes the same slots at
 * the same offsets.
 */
package org.chromium.blink.mojom;

import hashing.ArrayElementCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.gfx.mojom.Rect;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class InputCursorAnchorInfo extends Struct {

    /**
     * The 8-byte header plus four 8-byte pointer slots makes 40 bytes.
     */
    private static final int STRUCT_SIZE = 40;
    /**
     * There is only a version 0 layout, so the header is validated against this one entry.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(40, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public Rect[] characterBounds;
    public EditorBoundsInfo editorBoundsInfo;
    public TextAppearanceInfo textAppearanceInfo;
    public Rect[] visibleLineBounds;

    private InputCursorAnchorInfo(int structVersion) {
        super(40, structVersion);
    }

    public static InputCursorAnchorInfo deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public InputCursorAnchorInfo() {
        this(0);
    }

    public static InputCursorAnchorInfo deserialize(ByteBuffer byteBuffer) {
        // The message is built with an empty handle list, so the struct carries no handles.
        return deserialize(new Message(byteBuffer, new ArrayList<>()));
    }

    public static InputCursorAnchorInfo decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // The depth is raised before any nested decoding and lowered in the finally block, so it
        // is restored even when validation throws.
        decoder.increaseStackDepth();
        try {
            int structVersion = decoder.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion;
            InputCursorAnchorInfo ret = new InputCursorAnchorInfo(structVersion);
            // The false argument marks the pointer as non-nullable, and the same holds for the
            // other three slots.
            Decoder decoder1 = decoder.readPointer(8, false);
            DataHeader si = decoder1.readDataHeaderForPointerArray(-1);
            ret.characterBounds = new Rect[si.elementsOrVersion];
            for (int i0 = 0; i0 < si.elementsOrVersion; ++i0) {
                // This returns the decoder for element i0 of the pointer array, which Rect.decode
                // then reads.
                Decoder decoder2 = ArrayElementCodec.decoderForElement(i0, 8, 8, decoder1, false);
                ret.characterBounds[i0] = Rect.decode(decoder2);
            }
            ret.editorBoundsInfo = EditorBoundsInfo.decode(decoder.readPointer(16, false));
            ret.textAppearanceInfo = TextAppearanceInfo.decode(decoder.readPointer(24, false));
            Decoder decoder12 = decoder.readPointer(32, false);
            DataHeader si1 = decoder12.readDataHeaderForPointerArray(-1);
            ret.visibleLineBounds = new Rect[si1.elementsOrVersion];
            for (int i02 = 0; i02 < si1.elementsOrVersion; ++i02) {
                Decoder decoder22 = ArrayElementCodec.decoderForElement(i02, 8, 8, decoder12, false);
                ret.visibleLineBounds[i02] = Rect.decode(decoder22);
            }
            return ret;
        } finally {
            decoder.decreaseStackDepth();
        }
    }

    @Override
    public final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        Rect[] rectArr = this.characterBounds;
        if (rectArr != null) {
            Encoder encoder1 = encoder0.encodePointerArray(rectArr.length, 8, -1);
            for (int i= 0; i< this.characterBounds.length; ++i) {
                // Element pointers follow the array's 8-byte header, so element i sits at i*8+8;
                // for example, element 2 is at 24.
                encoder1.encode(this.characterBounds[i], (i* 8)+ 8, false);
            }
        } else {
            encoder0.encodeNullPointer(8, false);
        }
        // These offsets must match the readPointer offsets in decode, or a round trip would read
        // the wrong fields.
        encoder0.encode(this.editorBoundsInfo, 16, false);
        encoder0.encode(this.textAppearanceInfo, 24, false);
        Rect[] rectArr2 = this.visibleLineBounds;
        if (rectArr2 != null) {
            Encoder encoder12 = encoder0.encodePointerArray(rectArr2.length, 32, -1);
            for (int i02 = 0; i02 < this.visibleLineBounds.length; ++i02) {
                encoder12.encode(this.visibleLineBounds[i02], (i02* 8)+ 8, false);
            }
        } else {
            encoder0.encodeNullPointer(32, false);
        }
    }
}
