/*
 * Handle for a Go-side tunnel built from a MimicFeedback, offering socket calls, DNS and dialer
 * setup, status, and connect and disconnect, all run natively on the object named by refnum.
 * Because it also implements TunnelStateListener, its tunnelClosed and tunnelClosing can be passed
 * wherever a listener is expected and still reach the same Go object.
 */
package wrapper;

public final class MimicTunnel implements go.Seq.Proxy, TunnelStateListener {
	static { Wrapper.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
	
	/**
	 * Hands feedback to native code, which returns the refnum of the new tunnel; tracking it right
	 * away ties this Java object to that Go object.
	 */
	public MimicTunnel(MimicFeedback feedback) {
		this.refnum = __NewMimicTunnel(feedback);
		go.Seq.trackGoRef(refnum, this);
	}
	
	MimicTunnel(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
	
	private static native int __NewMimicTunnel(MimicFeedback feedback);
	
	
	
	
	// Methods
	public native String id();
	public native void setDNSConfig(DNSConfig dnsConfig);
	public native long socket(long domain, long sockType, long protocol) throws Exception;
	public native void socketClose(long fd) throws Exception;
	public native long socketConnect(long fd, long domain, long sockType, String network, long lport);
	public native long status();
	@Override public native void tunnelClosed();
	@Override public native void tunnelClosing(String desc);
	public native void tunnelConnect(String dialer, DialerConfig cfg) throws Exception;
	public native void tunnelDisconnect() throws Exception;
	
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof MimicTunnel)) {
			return false;
		}
		MimicTunnel that = (MimicTunnel)o;
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("MimicTunnel").append("{");
		return b.append("}").toString();
	}
	
	
	
	
}
