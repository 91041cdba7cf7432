package com.avast.android.utils.crypto;

import androidx.annotation.NonNull;

import com.avast.android.utils.LH;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class offers methods to compute different hashes and returns them in HEX format.
 */
public final class HashUtils {

    /**
     * Lower-case digits, unlike Utils.bytesToHex, which uses upper case; the two give different
     * strings for the same bytes.
     */
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();

    /**
     * Hashes {@link String} with given algorithm {@link String} and encoding {@link String} and returns it as HEX format.
     *
     * @param message  Message to be hashed.
     * @param algorithm Used algorithm.
     * @param strEncoding Used string encoding.
     * @return String containing hash in HEX format.
     */
    @NonNull
    public static String hashAsHex(@NonNull String message, @NonNull String algorithm, @NonNull String strEncoding) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Throws UnsupportedEncodingException for an unknown charset name before any hashing.
        return hashAsHex(message.getBytes(strEncoding), algorithm);
    }

    /**
     * Hashes {@link String} with MD5 and returns it as HEX format.
     *
     * @param str Message to be hashed.
     * @return String containing MD5 hex in HEX format.
     */
    @NonNull
    public static String md5AsHex(@NonNull String str) {
        try {
            return HashUtils.hashAsHex(str, "MD5", "UTF-8");
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Failure is logged and turned into an empty string, so callers cannot tell it apart
            // except by the empty result.
            LH.utils.wtf(e, "HashUtils.md5AsHex() failed");
        }

        return "";
    }

    /**
     * Hashes {@link String} with SHA1 and returns it as HEX format.
     *
     * @param str Message to be hashed.
     * @return String containing SHA1 hex in HEX format.
     */
    @NonNull
    public static String sha1AsHex(@NonNull String str) {
        try {
            return HashUtils.hashAsHex(str, "SHA1", "UTF-8");
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LH.utils.wtf(e, "HashUtils.sha1AsHex() failed");
            return "";
        }
    }

    /**
     * Hashes {@link byte[]} with given algorithm {@link String} and returns it as HEX format.
     *
     * @param message  Message to be hashed.
     * @param algorithm Used algorithm.
     * @return String containing hash in HEX format.
     */
    @NonNull
    public static String hashAsHex(@NonNull byte[] message, @NonNull String algorithm) throws NoSuchAlgorithmException {

        // Hex length is twice the digest size: MD5 gives 32 chars, SHA-1 40, SHA-512 128.
        MessageDigest md = MessageDigest.getInstance(algorithm);
        md.update(message, 0, message.length);
        return toHex(md.digest());
    }

    /**
     * Hashes a {@link byte[]} with MD5 and returns it as HEX format.
     *
     * @param message Message to be hashed.
     * @return String containing MD5 hex in HEX format.
     */
    @NonNull
    public static String md5AsHex(@NonNull byte[] message) {
        try {
            return HashUtils.hashAsHex(message, "MD5");
        } catch (NoSuchAlgorithmException e) {
            LH.utils.wtf(e, "HashUtils.md5AsHex() failed");
        }

        return "";
    }

    /**
     * Hashes a {@link byte[]} with SHA1 and returns it as HEX format.
     *
     * @param message Message to be hashed.
     * @return String containing SHA1 hex in HEX format.
     */
    @NonNull
    public static String sha1AsHex(@NonNull byte[] message) {
        try {
            return HashUtils.hashAsHex(message, "SHA1");
        } catch (NoSuchAlgorithmException e) {
            LH.utils.wtf(e, "HashUtils.sha1AsHex() failed");
            return "";
        }
    }

    /**
     * Hashes {@link InputStream} with given algorithm {@link String} and returns it as HEX format.
     *
     * @param stream    InputStream to be read and hashed.
     * @param algorithm Used algorithm.
     * @return String containing hash in HEX format.
     * @throws NoSuchAlgorithmException Requested algorithm is not supported on this platform.
     * @throws IOException              Reading failure
     */
    @NonNull
    public static String hashAsHex(@NonNull InputStream stream, @NonNull String algorithm) throws NoSuchAlgorithmException, IOException {

        MessageDigest md = MessageDigest.getInstance(algorithm);
        DigestInputStream dis = new DigestInputStream(stream, md);
        // Reads in 50 KB chunks until end of stream; the DigestInputStream feeds every byte read
        // into the digest, so the buffer contents are never used. The stream is not closed here;
        // the caller keeps ownership.
        byte[] buffer = new byte[50 * 1024];
        while (dis.read(buffer, 0, buffer.length) != -1) ;

        // digest() also resets the digest, which is local to this call.
        return toHex(dis.getMessageDigest().digest());
    }

    /**
     * Hashes stream with MD5 and returns it as HEX format.
     *
     * @param stream Stream to be hashed
     * @return String containing MD5 hex in HEX format.
     */
    @NonNull
    public static String md5AsHex(@NonNull InputStream stream) {
        try {
            return HashUtils.hashAsHex(stream, "MD5");
        } catch (NoSuchAlgorithmException | IOException e) {
            LH.utils.wtf(e, "HashUtils.md5AsHex() failed");
        }

        return "";
    }

    /**
     * Hashes {@link String} with SHA-512 and returns it as HEX format.
     *
     * @param str Message to be hashed.
     * @return String containing SHA512 hex in HEX format.
     */
    @NonNull
    public static String sha512AsHex(@NonNull String str) {
        try {
            return HashUtils.hashAsHex(str, "SHA-512", "UTF-8");
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LH.utils.wtf(e, "HashUtils.sha512AsHex() failed");
        }

        return "";
    }

    /**
     * Converts given {@link byte[]} to HEX format.
     *
     * @param message Array for conversion.
     * @return Array content as HEX string.
     */
    @NonNull
    public static String toHex(@NonNull byte[] message) {

        // Same scheme as Utils.bytesToHex but lower case: {0x0A, (byte) 0xFF} gives "0aff".
        final char[] result = new char[message.length * 2];

        int i = 0;
        for (final byte b : message) {
            final int v = b & 0xFF;
            result[i * 2] = hexDigits[v >>> 4];
            result[i * 2 + 1] = hexDigits[v & 0xf];
            i++;
        }

        return new String(result);
    }

}
