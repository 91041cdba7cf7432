/*
 * Handle for a Go-side object with four native methods: outgoingIP4, which returns a String, and
 * three weave variants. With no public constructor, instances come only from an existing refnum.
 */
package wrapper;

public final class Weaver implements go.Seq.Proxy {
	static { Wrapper.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
	
	/**
	 * The only constructor: it adopts an existing refnum and never calls native code to create a
	 * new object.
	 */
	Weaver(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
	
	
	
	
	// Methods
	public native String outgoingIP4();
	public native void weave();
	public native void weaveFromAbove();
	public native void weaveFromBelow();
	
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof Weaver)) {
			return false;
		}
		Weaver that = (Weaver)o;
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Weaver").append("{");
		return b.append("}").toString();
	}
	
	
	
	
}
