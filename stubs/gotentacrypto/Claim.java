// Stand-in for a claim value of gotentacrypto.JWTToken (Go tenta crypto library).
package gotentacrypto;

public final class Claim {
    private final Object value;

    Claim(Object value) {
        this.value = value;
    }

    public long integer() {
        if (value instanceof Number) return ((Number) value).longValue();
        return Long.parseLong(String.valueOf(value).trim());
    }

    public String string() {
        return String.valueOf(value);
    }
}
