/*
 * Handle for a Go-side error value: error returns its message as a String, and is returns a
 * boolean for another Exception, both computed natively on the object named by refnum. It
 * implements only go.Seq.Proxy and not Throwable, so it cannot be thrown or caught itself.
 */
package wrapper;

public final class ProtocolNegotiationError implements go.Seq.Proxy {
	static { Wrapper.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
	
	ProtocolNegotiationError(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
	
	/**
	 * Asks native __New for a fresh Go object and registers the returned refnum so the Go value is
	 * tied to this instance.
	 */
	public ProtocolNegotiationError() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	
	
	
	// Methods
	public native String error();
	public native boolean is(Exception otherErr);

	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof ProtocolNegotiationError)) {
			return false;
		}
		ProtocolNegotiationError that = (ProtocolNegotiationError)o;
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("ProtocolNegotiationError").append("{");
		return b.append("}").toString();
	}
	
	
	
	
}
