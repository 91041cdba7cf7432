/*
 * Parses the server's session JSON into its access and refresh tokens and checks the access token
 * as a JWT signed by the embedded public key. The times and the account identity come from the
 * verified token's claims, not from the outer JSON. load returns null when parsing or verification
 * fails, so a Session object always holds a verified access token.
 */
package com.torbelix.android.client.model;

import gotentacrypto.Gotentacrypto;
import gotentacrypto.JWTToken;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.json.JSONObject;

/** Contains the Tenta server's session tokens to verify subsequent requests made to the server. */
public final class Session {
    /** JWT for account validation */
    public final String accessToken;
    /** Used to obtain a new access token. */
    public final String refreshToken;

    public final Date issuedAt;
    public final Date expiresAt;
    /** The account's e-mail and uuid, from the access token's claims; null when it has none. */
    public final String email;
    public final String uuid;

    /**
     * Both token keys are required; a missing one throws before verification runs.
     */
    private Session(final String sessionString) throws Exception {
        final JSONObject session = new JSONObject(sessionString);
        accessToken = session.getString("access_token");
        refreshToken = session.getString("refresh_token");

        final JWTToken token = verify(accessToken);
        // JWT iat and exp claims are in seconds, so they are multiplied by 1000L: a claim of 60
        // becomes a Date 60000 ms after the epoch.
        issuedAt = new Date(token.getClaim("iat").integer() * 1000L);
        expiresAt = new Date(token.getClaim("exp").integer() * 1000L);
        email = token.getClaim("email") == null ? null : token.getClaim("email").string();
        uuid = token.getClaim("uuid") == null ? null : token.getClaim("uuid").string();
    }

    /**
     * Any failure, including a failed signature check, gives null instead of an exception.
     */
    static Session load(final String sessionJSON) {
        try {
            return new Session(sessionJSON);
        } catch(final Exception ignored) {
            return null;
        }
    }

    /**
     * Checks the token against the embedded PEM public key and wraps any failure in an unchecked
     * exception, so the constructor fails and load returns null.
     */
    private JWTToken verify(final String token) {
        final String publicKey = "-----BEGIN PUBLIC KEY-----\n"
                + "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsIQui+j9akCoEY6hp2x6\n"
                + "e3yMs5hcWMsVr8IbiEyj9DOIGxxTiVUKzxoWokEd9V1i1HxL8uw0hT+AO9YmORXW\n"
                + "Eo9y/JwOZ+5ppzChkO1uNWbthldK+DbarJLzR9htGFI306Jf/SCGpdQDygi5VGv+\n"
                + "Dey/OJmgc/DaWOjKOLOakGC6N5tw64SL13JFDNDXJlPBCSRhGmcqnsIptiBPwnQC\n"
                + "TLGwd+eA1YOvhIsagMRTxayvnT6AT3EAvfWu2xInynvMpVL8tsFDhfesn1DVnaQe\n"
                + "xc7+Fowd7geqU0T1zTXXKEhVH6KF/6TCf142WtvXzhMrCrq+hPvJckKW6eRqwyV6\n"
                + "xQIDAQAB\n"
                + "-----END PUBLIC KEY-----";

        try {
            return Gotentacrypto.jwtVerify(publicKey.getBytes(StandardCharsets.UTF_8), token);
        } catch(final Exception e) {
            throw new RuntimeException(e);
        }
    }
}
