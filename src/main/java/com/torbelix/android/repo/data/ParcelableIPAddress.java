/*
 * Wraps the raw bytes of an IPv4 or IPv6 address so it can travel through a Parcel and be turned
 * back into an InetAddress. The family is derived from the byte count during construction. Only
 * the bytes are written, so reading derives the family again from the length.
 */
package com.torbelix.android.repo.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ParcelableIPAddress implements SimpleParcelable {
    private static final byte TYPE_V4 = 1;
    private static final byte TYPE_V6 = 2;
    private final byte mType;
    private final byte[] mData;

    /**
     * Accepts only 4 bytes (IPv4) or 16 bytes (IPv6). A 5-byte array throws UnknownHostException,
     * and a null array fails when its length is read.
     */
    private ParcelableIPAddress(byte[] data) throws UnknownHostException {
        if (data.length == 4) {
            mType = TYPE_V4;
        } else if (data.length == 16) {
            mType = TYPE_V6;
        } else {
            throw new UnknownHostException("Unknown length " + data.length);
        }
        mData = data;
    }

    public InetAddress toAddr() {
        try {
            // getByAddress accepts exactly the 4- and 16-byte lengths the constructor allows, so
            // its checked exception is wrapped rather than declared.
            return InetAddress.getByAddress(mData);
        } catch (UnknownHostException uh) {
            throw new RuntimeException("This cannot happen, since mData is final and its length is checked when constructing", uh);
        }
    }

    public static ParcelableIPAddress fromBinary(byte[] bytes) throws UnknownHostException {
        return new ParcelableIPAddress(bytes);
    }

    public boolean isV4() {
        return mType == TYPE_V4;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getData() { return mData; }

    public static final Parcelable.Creator<ParcelableIPAddress> CREATOR = new Parcelable.Creator<ParcelableIPAddress>() {
        @Override
        public ParcelableIPAddress createFromParcel(Parcel in) {
            try {
                // Reads back the array written by writeToParcel; the length check in the
                // constructor restores the address family.
                byte[] data = in.createByteArray();
                return new ParcelableIPAddress(data);
            } catch (UnknownHostException uh) {
                throw new RuntimeException("This cannot happen", uh);
            }
        }

        @Override
        public ParcelableIPAddress[] newArray(int size) {
            return new ParcelableIPAddress[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(mData);
    }
}
