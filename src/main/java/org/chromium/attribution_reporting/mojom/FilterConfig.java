/*
 * Converts a 24-byte message struct to and from wire bytes; the struct holds a nullable lookback
 * window and a map from string keys to string arrays. Both deserialize overloads wrap their input
 * in a Message and a Decoder and end in decode. decode reads the header and the window pointer,
 * then reads the map's key array and value array and pairs them into a HashMap. encode walks the
 * same layout in reverse, first splitting the map into two arrays so that each key keeps the same
 * index as its values.
 */
package org.chromium.attribution_reporting.mojom;

import hashing.ArrayElementCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo_base.mojom.TimeDelta;

public final class FilterConfig extends Struct {

    private static final int STRUCT_SIZE = 24;
    /**
     * The only known layout is 24 bytes at version 0: an 8-byte header, the window pointer at
     * offset 8 and the map pointer at offset 16.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(24, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public TimeDelta lookbackWindow;
    public Map<String, String[]> filterValues;

    public static FilterConfig deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public FilterConfig() {
        this(0);
    }

    public static FilterConfig deserialize(ByteBuffer byteBuffer) {
        return deserialize(new Message(byteBuffer, new ArrayList<>()));
    }

    public static FilterConfig decode(Decoder decoder0) {
        int i1 = 0;
        if (decoder0 == null) {
            return null;
        }
        decoder0.increaseStackDepth();
        try {
            // readAndValidateDataHeader checks the header against VERSION_ARRAY before any field
            // is read, and the version it reports is stored in the new instance.
            FilterConfig result = new FilterConfig(decoder0.readAndValidateDataHeader(VERSION_ARRAY).elementsOrVersion);
            // Offset 8 is read as nullable, so the window may be absent on the wire.
            result.lookbackWindow = TimeDelta.decode(decoder0.readPointer(8, true));
            // The map pointer at offset 16 is not nullable. The map struct it leads to holds a
            // keys-array pointer at its offset 8 and a values-array pointer at its offset 16.
            Decoder decoder1 = decoder0.readPointer(16, false);
            decoder1.readDataHeaderForMap();
            Decoder keysDecoder = decoder1.readPointer(8, false);
            DataHeader si = keysDecoder.readDataHeaderForPointerArray(-1);
            String[] keys = new String[si.elementsOrVersion];
            for (int i2 = 0; i2 < si.elementsOrVersion; i2++) {
                keys[i2] = ArrayElementCodec.readStringElement(i2, 8, 8, keysDecoder, false);
            }
            Decoder valuesDecoder = decoder1.readPointer(16, false);
            // The key count is passed as the expected length, so the values array must hold one
            // entry per key.
            DataHeader si2 = valuesDecoder.readDataHeaderForPointerArray(si.elementsOrVersion);
            String[][] values = new String[si2.elementsOrVersion][];
            for (int i4 = 0; i4 < si2.elementsOrVersion; i4++) {
                // Each entry of the values array is itself a pointer to a string array, read at a
                // stride of 8 bytes.
                Decoder decoder2 = ArrayElementCodec.readElementDecoder(i4, 8, 8, valuesDecoder, false);
                DataHeader si3 = decoder2.readDataHeaderForPointerArray(-1);
                values[i4] = new String[si3.elementsOrVersion];
                for (int i5 = 0; i5 < si3.elementsOrVersion; i5++) {
                    values[i4][i5] = ArrayElementCodec.readStringElement(i5, 8, 8, decoder2, false);
                }
            }
            result.filterValues = new HashMap<String, String[]>();
            // keys[i] is paired with values[i]. A repeated key overwrites the earlier entry, so
            // the last one wins and the map can end up smaller than the key count.
            while (i1 < si.elementsOrVersion) {
                result.filterValues.put(keys[i1], values[i1]);
                i1++;
            }
            return result;
        } finally {
            // This sits in finally so the depth counter is restored even when a read throws.
            decoder0.decreaseStackDepth();
        }
    }

    /**
     * The public constructor passes version 0, and decode passes the version read from the wire.
     */
    private FilterConfig(int i) {
        super(24, i);
    }

    @Override
    public final void encode(Encoder encoder) {
        Encoder encoderAtDataOffset = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        encoderAtDataOffset.encode(this.lookbackWindow, 8, true);
        // Because the map is the last field, a null map is written as a null pointer at offset 16
        // and encoding ends there.
        if (this.filterValues == null) {
            encoderAtDataOffset.encodeNullPointer(16, false);
            return;
        }
        Encoder encoderForMap = encoderAtDataOffset.encoderForMap(16);
        int size = this.filterValues.size();
        String[] keys = new String[size];
        String[][] values = new String[size][];
        int i1 = 0;
        // Both arrays are filled in one pass over entrySet, so index i in each comes from the same
        // entry; the order is the map's own iteration order.
        for (Map.Entry<String, String[]> element : this.filterValues.entrySet()) {
            keys[i1] = element.getKey();
            values[i1] = element.getValue();
            i1++;
        }
        Encoder encoderAtPointerArrayStart1 = encoderForMap.encodePointerArray(size, 8, -1);
        // encodeStringElement returns the next element index
        for (int i2 = 0; i2 < size; i2 = ArrayElementCodec.encodeStringElement(i2 * 8, 8, encoderAtPointerArrayStart1, keys[i2], false, i2, 1)) {
        }
        // The values array goes into the map struct's second pointer slot and has the same length
        // as the keys array.
        Encoder encoderAtPointerArrayStart2 = encoderForMap.encodePointerArray(size, 16, -1);
        for (int i3 = 0; i3 < size; i3++) {
            if (values[i3] != null) {
                // Each value array's pointer slot sits 8 bytes past the array header for each
                // index; for example, i3 = 2 gives offset 2*8+8 = 24.
                Encoder subEncoder = encoderAtPointerArrayStart2.encodePointerArray(values[i3].length, (i3 * 8) + 8, -1);
                int j = 0;
                while (j < values[i3].length) {
                    j = ArrayElementCodec.encodeStringElement(j * 8, 8, subEncoder, values[i3][j], false, j, 1);
                }
            } else {
                // When a key maps to null, a null pointer flagged as non-nullable is written in
                // that key's slot.
                encoderAtPointerArrayStart2.encodeNullPointer((i3 * 8) + 8, false);
            }
        }
    }
}
