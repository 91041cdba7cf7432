/*
 * Holds a certificate's bytes together with the DNS names and CIDR ranges it is limited to, and
 * maps them to a 32-byte Mojo struct. decode reads the header, then the byte array, then two
 * pointer arrays one element at a time, passing each Cidr to Cidr.decode. encode writes the same
 * three fields in the same order at the same offsets 8, 16 and 24. Both deserialize overloads end
 * in decode.
 */
package org.chromium.cert_verifier.mojom;

import hashing.ArrayElementCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * Struct for certificate + restrictions data.
 */
public final class CertWithConstraints extends Struct {

    /**
     * The 32 bytes end with three 8-byte slots at offsets 8, 16 and 24, one for each field.
     */
    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(32, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * Certificate bytes.
     */
    public byte[] certificate;
    /**
     * Valid DNS names for this cert.  May be empty.
     */
    public String[] permittedDnsNames;
    /**
     * IP addresses for which this cert is valid.  May be empty.
     */
    public Cidr[] permittedCidrs;

    private CertWithConstraints(int version) {
        super(STRUCT_SIZE, version);
    }

    /**
     * Deserialize a new CertWithConstraints from the given message.
     */
    public static CertWithConstraints deserialize(Message message)  {
        return decode(new Decoder(message));
    }

    public CertWithConstraints() {
        this(0);
    }

    /**
     * Deserialize a new CertWithConstraints from the given byte buffer.
     */
    public static CertWithConstraints deserialize(ByteBuffer data)  {
        return deserialize(new Message(data, new ArrayList<>()));
    }

    /**
     *  @param decoder The decoder to read from.
     */
    public static CertWithConstraints decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // It is lowered in the finally block, so a failed read of any of the three fields still
        // leaves the depth balanced.
        decoder.increaseStackDepth();
        CertWithConstraints result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            CertWithConstraints certWithConstraints = new CertWithConstraints(mainDataHeader.elementsOrVersion);
            {

                certWithConstraints.certificate = decoder.readBytes(8, 0, -1);
            }
            {
                Decoder arrayDecoder = decoder.readPointer(16, false);
                {
                    DataHeader arrayHeader = arrayDecoder.readDataHeaderForPointerArray(-1);
                    // The array length comes from the element count in the array header. A count
                    // of 0 gives an empty array and skips the loop.
                    certWithConstraints.permittedDnsNames = new String[arrayHeader.elementsOrVersion];
                    for (int i = 0; i < arrayHeader.elementsOrVersion; ++i) {
                        certWithConstraints.permittedDnsNames[i] = ArrayElementCodec.readStringElement(i, 8, 8, arrayDecoder, false);
                    }
                }
            }
            {
                Decoder arrayDecoder = decoder.readPointer(24, false);
                {
                    DataHeader arrayHeader = arrayDecoder.readDataHeaderForPointerArray(-1);
                    certWithConstraints.permittedCidrs = new Cidr[arrayHeader.elementsOrVersion];
                    for (int i = 0; i < arrayHeader.elementsOrVersion; ++i) {
                        // Each element slot is an 8-byte pointer that leads to the Cidr's own
                        // data, which is then decoded.
                        Decoder elementDecoder = ArrayElementCodec.readPointerElement(i, 8, 8, arrayDecoder, false);
                        certWithConstraints.permittedCidrs[i] = Cidr.decode(elementDecoder);
                    }
                }
            }
            result = certWithConstraints;
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    public final void encode(Encoder encoder0) {
        Encoder encoder1 = encoder0.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        encoder1.encode(this.certificate, 8, 0, -1);

        // A non-null array is written as a pointer array at offset 16, with one 8-byte slot per
        // name.
        if (this.permittedDnsNames != null) {
            Encoder encoder2 = encoder1.encodePointerArray(this.permittedDnsNames.length, 16, -1);
            // The helper encodes the element and returns the next index.
            for (int i = 0; i < this.permittedDnsNames.length; ) {
                i = ArrayElementCodec.encodeStringElement(i * 8, 8, encoder2, this.permittedDnsNames[i], false, i, 1);
            }
        }
        else {
            // A null names array writes a null pointer with the nullable flag set to false. This
            // is the same non-nullable rule that decode applies through readPointer(16, false).
            encoder1.encodeNullPointer(16, false);
        }


        if (this.permittedCidrs != null) {
            Encoder encoder2 = encoder1.encodePointerArray(this.permittedCidrs.length, 24, -1);
            for (int i = 0; i < this.permittedCidrs.length; ++i) {
                // Element i goes at byte (i * 8) + 8 of the array, so three ranges land at 8, 16
                // and 24, after the array's first 8 bytes.
                encoder2.encode(this.permittedCidrs[i], ((i * 8) + 8), false);
            }
        }
        else {
            // Same handling as the names array, for the slot at offset 24.
            encoder1.encodeNullPointer(24, false);
        }

    }
}
