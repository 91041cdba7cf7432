/*
 * Static native factories newClient and newUpdater return PhishClient and PhishUpdater
 * implementations backed by Go objects. Loading this class sets up go.Seq and gotenta and then
 * runs native _init, and other classes call touch only to trigger that load. The two private
 * classes hold a refnum and forward every interface method to native code.
 */
package selvovel;

public abstract class Selvovel {
	private Selvovel() {} // uninstantiable
	
	// touch is called from other bound packages to initialize this package
	public static void touch() {}
	
	static {
		// go.Seq is set up first and gotenta, whose DnsData type both factories take, next, so
		// both are ready before _init does native setup for this package.
		go.Seq.touch();
		gotenta.Gotenta.touch();
		_init();
	}
	
	private static native void _init();
	
	public static final String DefaultEndpointClient = "https://sbu.phishcheck.example";
	
	public static final String DefaultEndpointUpdater = "https://cdn.phishcheck.example/selvovel";
	
	/**
	 * Creates a client that looks up phishing information at the given
	 * endpoint, using the given filter data.
	*/
	public static native PhishClient newClient(gotenta.DnsData data, String endpoint, byte[] filter, String apiKey)
	throws Exception;
	
	public static native PhishUpdater newUpdater(gotenta.DnsData data, String endpoint, byte[] filter, String filterName, String token)
	throws Exception;
	
	
	
	
	/**
	 * Wraps an updater that already exists on the Go side: its only constructor adopts a refnum
	 * and never creates a Go object, and incRefnum raises that refnum's count before handing it
	 * out.
	 */
	private static final class proxyPhishUpdater implements go.Seq.Proxy, PhishUpdater {
		private final int refnum;
		
		@Override public final int incRefnum() {
	        go.Seq.incGoRef(refnum, this);
	        return refnum;
	    }
		
		proxyPhishUpdater(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
		
		@Override public native LatestRevision getLatestRevision() throws Exception;
		@Override public native void downloadLatest() throws Exception;
		@Override public native void updateFilter(long v) throws Exception;
	}
	/**
	 * Same pattern for PhishClient, with its four methods forwarded natively through the refnum.
	 */
	private static final class proxyPhishClient implements go.Seq.Proxy, PhishClient {
		private final int refnum;
		
		@Override public final int incRefnum() {
	        go.Seq.incGoRef(refnum, this);
	        return refnum;
	    }
		
		proxyPhishClient(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
		
		@Override public native boolean contains(String url) throws Exception;
		@Override public native boolean remoteLookup(String url) throws Exception;
		@Override public native void close() throws Exception;
		@Override public native long revision();
	}
}
