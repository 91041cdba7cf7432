/*
 * Handle for a Go-side tunnel exposing getter-style queries (connection time, DNS config, id flag,
 * server flag, user id) and one DHCP setter, all native calls on the object named by refnum.
 */
package wrapper;

public final class Tunnel implements go.Seq.Proxy {
	static { Wrapper.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
	
	Tunnel(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
	
	public Tunnel() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	
	
	// Methods
	public native long connectionTime();
	/**
	 * Returns a DNSConfig, the same type that MimicTunnel.setDNSConfig accepts.
	 */
	public native DNSConfig dnsConfig();
	public native boolean idSet();
	public native void setDHCPEnabled(boolean dhcp);
	public native boolean server();
	public native String userId();
	
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof Tunnel)) {
			return false;
		}
		Tunnel that = (Tunnel)o;
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Tunnel").append("{");
		return b.append("}").toString();
	}
	
	
	
	
}
