package org.chromium.media.mojom;

import hashing.ArrayElementCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.gpu.mojom.ExportedSharedImage;
import org.chromium.gpu.mojom.SyncToken;
import org.chromium.gpu.mojom.VulkanYCbCrInfo;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * Shared image frame data: shared images, a sync token, a texture target type and
 * optional Vulkan YCbCr information.
 */
public final class SharedImageVideoFrameData extends Struct {

    /**
     * This is the handle-set layout plus a pointer at 32. The header takes 8 bytes, pointers sit
     * at 8 and 16, and the int at 24 is padded to 32. The last pointer fills 32 to 40, giving 40
     * in total.
     */
    private static final int STRUCT_SIZE = 40;
    /**
     * Only version 0 is listed, so the header check accepts this one layout.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * Shared images representing the media frame buffer.
     */
    public  ExportedSharedImage[] sharedImages;

    /**
     * A token that can be waited on in order to ensure the shared image is
     * ready for use.
     */
    public  SyncToken syncToken;

    public int textureTarget;

    /**
     * Optional Vulkan YCbCr metadata.
     */
    public  VulkanYCbCrInfo ycbcrData;

    private SharedImageVideoFrameData(int version) {
        super(STRUCT_SIZE, version);
    }

    public SharedImageVideoFrameData() {
        this(0);
    }

    public static SharedImageVideoFrameData deserialize(ByteBuffer data) {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    /**
     * Deserializes a {@link SharedImageVideoFrameData} from the given encoded form.
     * @param message The encoded form.
     */
    public static SharedImageVideoFrameData deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * Deserializes a {@link SharedImageVideoFrameData} from the given decoder.
     * @param decoder The decoder from which to deserialize a {@link SharedImageVideoFrameData}.
     */
    public static SharedImageVideoFrameData decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // Depth is raised before reading and lowered in the finally block, so it stays balanced
        // even if decoding throws.
        decoder.increaseStackDepth();
        SharedImageVideoFrameData result;
        try {
            DataHeader mainDataHeader =
                    decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new SharedImageVideoFrameData(mainDataHeader.elementsOrVersion);

            {
                // The array pointer is read as non-nullable. Offsets 8, 16, 24 and 32 must match
                // what encode writes.
                Decoder decoder1 = decoder.readPointer(8, false);
                {
                    // Passing -1 puts no fixed length on the array.
                    DataHeader si1 =
                            decoder1.readDataHeaderForPointerArray(-1);
                    result.sharedImages =
                            new ExportedSharedImage[(int) si1.elementsOrVersion];
                    for (int index1 = 0; index1 < si1.elementsOrVersion; ++index1) {
                        // Each element is an 8-byte pointer, stored after the 8-byte array header.
                        Decoder decoder2 =
                                ArrayElementCodec.getElementDecoder(index1, 8, 8, decoder1, false);
                        result.sharedImages[(int) index1] = ExportedSharedImage.decode(decoder2);
                    }
                }
            }
            result.syncToken = SyncToken.decode(decoder.readPointer(16, false));
            result.textureTarget = decoder.readInt(24);
            // Unlike the other pointers, this one is read as nullable, so an absent value leaves
            // ycbcrData null.
            result.ycbcrData = VulkanYCbCrInfo.decode(decoder.readPointer(32, true));
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    public final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        if (sharedImages != null) {
            // Element i is written at 8 + 8 * i, so the third element (i = 2) lands at 24.
            Encoder encoder1 = encoder0.encodePointerArray(sharedImages.length,  8, -1);
            for (int i0 = 0; i0 < sharedImages.length; ++i0) {
                encoder1.encode((sharedImages[i0]), 8 + 8 * i0 , false);
            }
        } else {
            encoder0.encodeNullPointer(8, false);
        }
        encoder0.encode(syncToken, 16, false);
        encoder0.encode(textureTarget, 24);
        // This pointer is written as nullable, matching the read at offset 32 in decode.
        encoder0.encode(ycbcrData, 32, true);
    }
}
