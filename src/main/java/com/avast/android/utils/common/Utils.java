/*
 * Converts byte arrays to uppercase hexadecimal text and computes SHA-1 digests; the two static
 * helpers do not depend on each other.
 */
package com.avast.android.utils.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class contains utility methods.
 */
public class Utils {

    public static String bytesToHex(byte[] input) {
        final char[] hexDigits = "0123456789ABCDEF".toCharArray();
        final char[] result = new char[input.length * 2];

        int i = 0;
        for (final byte b : input) {
            // The mask stops sign extension, so byte -1 becomes 255 and gives "FF"; without it the
            // shift would index past the digit table.
            final int v = b & 0xFF;
            result[i * 2] = hexDigits[v >>> 4];
            result[i * 2 + 1] = hexDigits[v & 0xf];
            i++;
        }

        return new String(result);
    }

    public static byte[] computeSha1(byte[] input) throws NoSuchAlgorithmException {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        return sha1.digest(input);
    }

}
