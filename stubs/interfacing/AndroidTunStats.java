// Stand-in for the gomobile binding interfacing.AndroidTunStats (Go device-wide VPN library).
package interfacing;

public final class AndroidTunStats {
    private final long uptimeNano;

    public AndroidTunStats(long uptimeNano) {
        this.uptimeNano = uptimeNano;
    }

    public long getUptimeNano() {
        return uptimeNano;
    }
}
