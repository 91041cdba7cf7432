/*
 * Handle for a Go-side user record with a long last-connection value and three strings (OutIp,
 * RemoteAddr, UserId), each read and written by native accessors. equals and hashCode use all four
 * values and never compare refnum, so two handles on different Go objects with the same values are
 * equal.
 */
package wrapper;

public final class User implements go.Seq.Proxy {
	static { Wrapper.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
	
	User(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
	
	public User() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	
	// Fields
	public final native long getLastConn();
	public final native void setLastConn(long v);
	
	public final native String getOutIp();
	public final native void setOutIp(String v);
	
	public final native String getRemoteAddr();
	public final native void setRemoteAddr(String v);
	
	public final native String getUserId();
	public final native void setUserId(String v);
	
	
	
	
	
	// Methods
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof User)) {
			return false;
		}
		User that = (User)o;
		{
			// Fields are compared in the order RemoteAddr, OutIp, UserId, LastConn, stopping at
			// the first difference; a string pair matches when both are null or String.equals
			// holds.
			String thiz = this.getRemoteAddr(), that_ = that.getRemoteAddr();
            if (thiz == null)  {
                if (that_ != null)  return false;
            } else
            if (!thiz.equals(that_)) {
                return false;
            }
		}
		{
			String thiz = this.getOutIp(), that_ = that.getOutIp();
            if (thiz == null)  {
                if (that_ != null)  return false;
            } else
            if (!thiz.equals(that_)) {
                return false;
            }
		}
		{
			String thiz = this.getUserId(), that_ = that.getUserId();
            if (thiz == null)  {
                if (that_ != null)  return false;
            } else
            if (!thiz.equals(that_)) {
                return false;
            }
		}
		if (this.getLastConn() != that.getLastConn()) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		// Hashes the four fields in the same order as equals, with the long boxed to Long, so
		// equal users hash equally; because the values live in Go, a setter call changes the hash.
		return java.util.Arrays.hashCode(new Object[] {this.getRemoteAddr(), this.getOutIp(), this.getUserId(), this.getLastConn()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("User").append("{");
		// With RemoteAddr "r", OutIp and UserId null and LastConn 0, append writes null literally:
		// User{RemoteAddr:r,OutIp:null,UserId:null,LastConn:0,}.
		b.append("RemoteAddr:").append(getRemoteAddr()).append(",");
		b.append("OutIp:").append(getOutIp()).append(",");
		b.append("UserId:").append(getUserId()).append(",");
		b.append("LastConn:").append(getLastConn()).append(",");
		return b.append("}").toString();
	}
	
	
	
	
}
