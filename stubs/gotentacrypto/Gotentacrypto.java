// Stand-in for the gomobile binding gotentacrypto.Gotentacrypto (Go tenta crypto library), on java.security:
// SHA-2 hashes, PBKDF2-HMAC-SHA512, MurmurHash3, SecureRandom and JWT signature checks (RS*/ES*/PS* with a PEM key).
package gotentacrypto;

import com.google.common.hash.Hashing;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class Gotentacrypto {
    private Gotentacrypto() {}

    private static final SecureRandom RANDOM = new SecureRandom();

    /** SHA-224/256/384/512 by the number of bits. */
    public static byte[] calculateHash(byte[] data, long bits) {
        try {
            return MessageDigest.getInstance("SHA-" + bits).digest(data);
        } catch (Exception e) {
            throw new IllegalArgumentException("unsupported hash size " + bits, e);
        }
    }

    /** The first 64 bits of MurmurHash3 x64 128 (seed 0). */
    public static long calculateMurmurHash(byte[] data) {
        return Hashing.murmur3_128().hashBytes(data).asLong();
    }

    /** PBKDF2 with HMAC-SHA512 over the raw password bytes. */
    public static byte[] calculatePBKDF(byte[] password, byte[] salt, long iterations, long keyLength) {
        try {
            final Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(password.length == 0 ? new byte[1] : password, "HmacSHA512"));
            final byte[] out = new byte[(int) keyLength];
            final int hLen = mac.getMacLength();
            for (int block = 1, pos = 0; pos < out.length; block++, pos += hLen) {
                mac.update(salt);
                final byte[] u = mac.doFinal(new byte[]{(byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block});
                final byte[] t = u.clone();
                byte[] prev = u;
                for (long i = 1; i < iterations; i++) {
                    prev = mac.doFinal(prev);
                    for (int j = 0; j < t.length; j++) t[j] ^= prev[j];
                }
                System.arraycopy(t, 0, out, pos, Math.min(hLen, out.length - pos));
            }
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] getRandomBytes(long count) {
        final byte[] out = new byte[(int) count];
        RANDOM.nextBytes(out);
        return out;
    }

    /** Checks the token's signature with the PEM public key (or certificate); throws when it does not verify. */
    public static JWTToken jwtVerify(byte[] pubKeyPem, String token) throws Exception {
        final String[] parts = token.trim().split("\\.");
        if (parts.length != 3) throw new IllegalArgumentException("malformed token");
        final Base64.Decoder b64 = Base64.getUrlDecoder();
        final JSONObject header = new JSONObject(new String(b64.decode(parts[0]), StandardCharsets.UTF_8));
        final String alg = header.getString("alg");
        if (alg.length() != 5) throw new IllegalArgumentException("unsupported alg " + alg);
        final String bits = alg.substring(2);
        final PublicKey key = readKey(new String(pubKeyPem, StandardCharsets.UTF_8));
        byte[] sig = b64.decode(parts[2]);
        final Signature verifier;
        switch (alg.substring(0, 2)) {
            case "RS":
                verifier = Signature.getInstance("SHA" + bits + "withRSA");
                break;
            case "PS":
                verifier = Signature.getInstance("RSASSA-PSS");
                verifier.setParameter(new PSSParameterSpec("SHA-" + bits, "MGF1",
                        new MGF1ParameterSpec("SHA-" + bits), Integer.parseInt(bits) / 8, 1));
                break;
            case "ES":
                verifier = Signature.getInstance("SHA" + bits + "withECDSA");
                sig = rawToDer(sig);
                break;
            default:
                throw new IllegalArgumentException("unsupported alg " + alg);
        }
        verifier.initVerify(key);
        verifier.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
        if (!verifier.verify(sig)) throw new SecurityException("signature does not verify");
        return new JWTToken(new JSONObject(new String(b64.decode(parts[1]), StandardCharsets.UTF_8)));
    }

    private static PublicKey readKey(String pem) throws Exception {
        if (pem.contains("BEGIN CERTIFICATE")) {
            return CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII))).getPublicKey();
        }
        final byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception notRsa) {
            return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(der));
        }
    }

    /** JWS ECDSA signatures are R||S; java.security wants a DER sequence. */
    private static byte[] rawToDer(byte[] raw) {
        final int n = raw.length / 2;
        final byte[] r = new BigInteger(1, Arrays.copyOfRange(raw, 0, n)).toByteArray();
        final byte[] s = new BigInteger(1, Arrays.copyOfRange(raw, n, raw.length)).toByteArray();
        final int len = 2 + r.length + 2 + s.length;
        final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(0x30);
        if (len > 127) out.write(0x81);
        out.write(len);
        out.write(0x02);
        out.write(r.length);
        out.write(r, 0, r.length);
        out.write(0x02);
        out.write(s.length);
        out.write(s, 0, s.length);
        return out.toByteArray();
    }
}
