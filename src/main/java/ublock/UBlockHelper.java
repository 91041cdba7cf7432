/*
 * Handle for a Go-side helper whose search and testM run natively on the object named by refnum,
 * search giving a boolean for one string and testM a long for three strings, both able to throw.
 * It has no fields, so toString is always UBlockHelper{}.
 */
package ublock;

public final class UBlockHelper implements go.Seq.Proxy {
	static { Ublock.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
	
	UBlockHelper(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
	
	public UBlockHelper() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	
	
	// Methods
	public native boolean search(String u) throws Exception;
	public native long testM(String hostname, String srcHostname, String requestType) throws Exception;

	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof UBlockHelper)) {
			return false;
		}
		UBlockHelper that = (UBlockHelper)o;
		return true;
	}
	
	@Override public int hashCode() {
		// Hash of an empty array, which is 1 for every instance.
		return java.util.Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("UBlockHelper").append("{");
		return b.append("}").toString();
	}
	
	
	
	
}
