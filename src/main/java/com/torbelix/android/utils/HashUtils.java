package com.torbelix.android.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/************************************************************************
 * A static utility for computing hashes.
 ***********************************************************************/
public final class HashUtils {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3',
            '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D',
            'E', 'F'};
    /**
     * Lookup tables indexed by unsigned byte value: FIRST_CHAR holds the high nibble's digit and
     * SECOND_CHAR the low one. Example: 0xA7 gives 'A' and '7'.
     */
    private static final char[] FIRST_CHAR = new char[256];
    private static final char[] SECOND_CHAR = new char[256];

    static {
        for (int i = 0; i < 256; i++) {
            FIRST_CHAR[i] = HEX_DIGITS[(i >> 4) & 0x0F];
            SECOND_CHAR[i] = HEX_DIGITS[i & 0x0F];
        }
    }

    /**
     * Computes the Secure Hash Algorithm of 256 bits (SHA-256)
     * for an array of strings.
     *
     * @param strings An array of strings used to generate the hash
     * @return A String SHA-256 hash
     */
    public static String SHA256(String... strings) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-256");
            // Strings are fed one after another with no separator, so ("ab", "c") and ("a", "bc")
            // hash the same. getBytes() uses the platform default charset, unlike HmacSHA256.
            for (String s : strings)
                md.update(s.getBytes());
        }
        catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("SHA-256 Cryptography Not Supported");
        }
        // Signum 1 reads the digest as positive. %064x restores leading zeros that BigInteger
        // drops, always giving 64 lowercase hex characters.
        return String.format("%064x", new BigInteger(1, md.digest()));
    }

    /**
     * Computes the SHA-256 hash-based message authentication code digest
     *
     * @param key   The key to sign the data with
     * @param value The value to be signed
     * @return A lowercase hex encoded signature string
     */
    public static String HmacSHA256(String key, String value) {
        try {
            final Mac sha256Hmac = Mac.getInstance("HmacSHA256");

            final SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            sha256Hmac.init(secretKey);
            // encodeHex yields uppercase, so the result is lowercased. Zero bytes are kept because
            // zeroTerminated is false.
            return new String(encodeHex(sha256Hmac.doFinal(value.getBytes(StandardCharsets.UTF_8)), false)).toLowerCase();
        }
        catch (Exception e) {
            throw new RuntimeException("SHA-256 Cryptography Not Supported");
        }
    }

    /**
     * Encodes the byte array to a hex format
     *
     * @param data           The byte array
     * @param zeroTerminated Whether to stop at the first zero byte
     * @return The hex string
     */
    public static String encodeHex(byte[] data, boolean zeroTerminated) {
        // The buffer holds two chars per byte. With zeroTerminated, the loop stops at the first
        // 0x00 and only pos chars are returned; for example {0x1F, 0x00, 0x20} gives "1F".
        final char[] out = new char[data.length << 1];
        int pos = 0;
        for (int i = 0; i < data.length; i++) {
            final int byteVal = 0xFF & data[i];
            if (byteVal == 0 && zeroTerminated)
                break;
            out[pos++] = FIRST_CHAR[byteVal];
            out[pos++] = SECOND_CHAR[byteVal];
        }
        return new String(out, 0, pos);
    }
}
