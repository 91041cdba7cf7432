/*
 * Room type converters that store a ParcelableIPAddress as its raw byte blob and read it back.
 */
package com.torbelix.android.repo.main;

import androidx.room.TypeConverter;

import com.torbelix.android.repo.data.ParcelableIPAddress;

public class IpConverter {
    /** The instance the generated Room code calls the converters through. */
    public static final IpConverter INSTANCE = new IpConverter();

    @TypeConverter
    public static ParcelableIPAddress toIp(byte[] ipData) {
        // Any failure, such as a null blob or one that is not 4 or 16 bytes long, yields null
        // instead of throwing.
        try {
            return ParcelableIPAddress.fromBinary(ipData);
        } catch (Exception e) {
            return null;
        }
    }

    @TypeConverter
    public static byte[] toBlob(ParcelableIPAddress ip) {
        // Null maps to null; otherwise the stored 4 or 16 bytes are returned unchanged.
        return ip == null ? null : ip.getData();
    }
}
