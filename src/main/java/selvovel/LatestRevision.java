/*
 * Java handle for a Go-side record holding two long values, a revision and an oldest patch
 * revision, each read and written through native accessors on the object named by refnum. The
 * public constructor asks native __New for a fresh object, and the package-private one adopts an
 * existing refnum. equals, hashCode and toString all go through the accessors, so they reflect the
 * Go values at the time of each call.
 */
package selvovel;

public final class LatestRevision implements go.Seq.Proxy {
	static { Selvovel.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
	
	LatestRevision(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
	
	public LatestRevision() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	
	// Fields
	public final native long getRevision();
	public final native void setRevision(long v);
	
	public final native long getOldestPatchRev();
	public final native void setOldestPatchRev(long v);
	
	
	
	
	
	// Methods
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof LatestRevision)) {
			return false;
		}
		LatestRevision that = (LatestRevision)o;
		if (this.getRevision() != that.getRevision()) {
			return false;
		}
		if (this.getOldestPatchRev() != that.getOldestPatchRev()) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {this.getRevision(), this.getOldestPatchRev()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		// With Revision 7 and OldestPatchRev 3 this builds
		// LatestRevision{Revision:7,OldestPatchRev:3,}, with the comma kept after the last field.
		b.append("LatestRevision").append("{");
		b.append("Revision:").append(getRevision()).append(",");
		b.append("OldestPatchRev:").append(getOldestPatchRev()).append(",");
		return b.append("}").toString();
	}
	
	
	
	
}
