/*
 * Handle for a Go-side configuration with a debug-asset flag and two list URL strings, each field
 * read and written by native accessors on the object named by refnum. setAssetsUrl and
 * setCustomUrl are native calls with no Java getter, so they take no part in equals, hashCode or
 * toString. Equality and hashing cover exactly the three accessor fields and reread them from Go
 * on every call.
 */
package ublock;

public final class Config implements go.Seq.Proxy {
	static { Ublock.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }
	
	Config(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }
	
	public Config() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	
	// Fields
	public final native boolean getCompileDebugAsset();
	public final native void setCompileDebugAsset(boolean v);
	
	public final native String getListUrlBalanced();
	public final native void setListUrlBalanced(String v);
	
	public final native String getListUrlEssential();
	public final native void setListUrlEssential(String v);
	
	
	// Methods
	public native void setAssetsUrl(String u);
	public native void setCustomUrl(String customUrl);	
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof Config)) {
			return false;
		}
		Config that = (Config)o;
		if (this.getCompileDebugAsset() != that.getCompileDebugAsset()) {
			return false;
		}
		{
			// Null-safe string comparison: two nulls match, null against non-null fails, and
			// otherwise String.equals decides; for example, null against "a" returns false at the
			// inner check.
			String thiz = this.getListUrlBalanced(), that_ = that.getListUrlBalanced();
            if (thiz == null)  {
                if (that_ != null)  return false;
            } else
            if (!thiz.equals(that_)) {
                return false;
            }
		}
		{
			String thiz = this.getListUrlEssential(), that_ = that.getListUrlEssential();
            if (thiz == null)  {
                if (that_ != null)  return false;
            } else
            if (!thiz.equals(that_)) {
                return false;
            }
		}
		return true;
	}
	
	@Override public int hashCode() {
		// Hashes the same three fields that equals compares, with the flag boxed to Boolean, so
		// equal configs hash equally; a setter call changes the hash, so don't mutate a Config
		// while it is a key in a hash map or set.
		return java.util.Arrays.hashCode(new Object[] {this.getCompileDebugAsset(), this.getListUrlBalanced(), this.getListUrlEssential()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Config").append("{");
		b.append("CompileDebugAsset:").append(getCompileDebugAsset()).append(",");
		b.append("ListUrlBalanced:").append(getListUrlBalanced()).append(",");
		b.append("ListUrlEssential:").append(getListUrlEssential()).append(",");
		return b.append("}").toString();
	}
	
	
	
	
}
