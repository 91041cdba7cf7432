package wrapper;

public abstract class Wrapper {
	private Wrapper() {} // uninstantiable
	
	// touch is called from other bound packages to initialize this package
	public static void touch() {}
	
	static {
		// go.Seq must load before this package's native setup runs.
		go.Seq.touch();
		_init();
	}
	
	private static native void _init();
	
	
	
	/**
	 * Levels for setLogLevel, from LOG_NONE 0 up to LOG_ALL 2.
	 */
	public static final long LOG_ALL = 2;
	public static final long LOG_ERROR = 1;
	public static final long LOG_NONE = 0;
	/**
	 * Same values as Linux AF_INET (2) and AF_INET6 (10). Pass them as the domain argument of
	 * MimicTunnel.socket and socketConnect.
	 */
	public static final long SOCKET_DOMAIN_INET = 2;
	public static final long SOCKET_DOMAIN_INET6 = 10;
	
	public static native void clearTunnel(Looper looper, Weaver weaver);
	// Holder close tunnel if it exist
	public static native void closeTunnel(Looper looper, Weaver weaver, boolean exithop, String err);
	/**
	 * Getter and setter pairs expose Go values through native calls; nothing is cached in Java.
	 */
	public static native Exception getErrLooperIOFail();
	public static native Exception getErrLooperInactive();
	public static native long getMaxPayloadLen();
	// Maximum length of the payload saved in the weaver buffer for a non-data packet
	public static native long getMaxReadLen();
	public static native Handshake newClientHandshake();
	public static native Tunnel newClientTunnel();
	public static native DNSConfig newDNSConfig();
	public static native Dialer newDialer(String protocol, DialerConfig cfg)
	throws Exception;
	public static native DialerCredentials newDialerCredentials(String userId, String passwordHash);
	public static native MimicTunnel newMimicTunnel(MimicFeedback feedback);
	public static native Resolver newResolver();
	public static native Handshake newServerHandshake();
	public static native void setErrLooperIOFail(Exception v);
	public static native void setErrLooperInactive(Exception v);
	public static native void setLogLevel(long logLevel);
	/**
	 * Separate from setMaxReadLen; each limit has its own setter and getter.
	 */
	public static native void setMaxPayloadLen(long len);
	// Maximum length of payload allowed to save in the weaver buffer for a non-data packet
	public static native void setMaxReadLen(long len);
	// Waits until holder weaver connection loop quits
	public static native void waitClosure(Looper looper, Weaver weaver);
	/**
	 * Status levels run from LEVEL_UNKNOWN 1 to LEVEL_CONNECTED 5. No constant is defined for 0.
	 */
	public static final long LEVEL_CONNECTED = 5;
	public static final long LEVEL_CONNECTING = 4;
	public static final long LEVEL_DISCONNECTED = 3;
	public static final long LEVEL_DISCONNECTING = 2;
	public static final long LEVEL_UNKNOWN = 1;
	// Defines string value of the error sources
	public static final String ErrSourceAuthError = "hello-auth-error";
	
	
	
	/** Callbacks that tunnel uses to provide feedback on its internal state. */
	private static final class proxyMimicFeedback implements go.Seq.Proxy, MimicFeedback {
		/**
		 * Lets a MimicFeedback implemented in Go be called from Java. Each callback crosses into
		 * native code with this handle.
		 */
		private final int refnum;
		
		@Override public final int incRefnum() {
	        go.Seq.incGoRef(refnum, this);
	        return refnum;
	    }
		
		proxyMimicFeedback(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
		
		@Override public native void logger(String v);
		@Override public native void statistics(long downlinkRate, long uplinkRate, long downlinkError, long uplinkError);
		@Override public native void status(long status);
	}
	/**
	 * Handshake declares no methods, so this proxy only carries the handle between native calls.
	 */
	private static final class proxyHandshake implements go.Seq.Proxy, Handshake {
		private final int refnum;
		
		@Override public final int incRefnum() {
	        go.Seq.incGoRef(refnum, this);
	        return refnum;
	    }
		
		proxyHandshake(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
		
		// No exported methods
	}
	/**
	 * Forwards close notifications to a listener implemented in Go.
	 */
	private static final class proxyTunnelStateListener implements go.Seq.Proxy, TunnelStateListener {
		private final int refnum;
		
		@Override public final int incRefnum() {
	        go.Seq.incGoRef(refnum, this);
	        return refnum;
	    }
		
		proxyTunnelStateListener(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
		
		@Override public native void tunnelClosed();
		@Override public native void tunnelClosing(String err);
	}
}
