// Stand-in for the gomobile binding gotentacrypto.JWTToken (Go tenta crypto library): a verified JWT's claims.
package gotentacrypto;

import org.json.JSONObject;

public final class JWTToken {
    private final JSONObject claims;

    JWTToken(JSONObject claims) {
        this.claims = claims;
    }

    /** Null when the token has no such claim. */
    public Claim getClaim(String name) {
        final Object v = claims.opt(name);
        return v == null || v == JSONObject.NULL ? null : new Claim(v);
    }
}
