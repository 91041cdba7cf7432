/*
 * Handle for a Go-side object with no exported fields or methods: the public constructor asks
 * native __New for a fresh object and registers its refnum with go.Seq, while the package-private
 * one adopts an existing refnum.
 */
package wrapper;

public final class EventHandler implements go.Seq.Proxy {
	static { Wrapper.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
	
	EventHandler(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
	
	public EventHandler() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	
	
	
	
	
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof EventHandler)) {
			return false;
		}
		EventHandler that = (EventHandler)o;
		return true;
	}
	
	@Override public int hashCode() {
		// Hash of an empty array, a constant 1 for every instance.
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("EventHandler").append("{");
		return b.append("}").toString();
	}
	
	
	
	
}
