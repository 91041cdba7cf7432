package ublock;

public abstract class Ublock {
	private Ublock() {} // uninstantiable
	
	// touch is called from other bound packages to initialize this package
	public static void touch() {}
	
	static {
		// Loads the Go runtime first, then the graph package this one depends on, and only then
		// runs its own native setup.
		go.Seq.touch();
		graph.Graph.touch();
		_init();
	}
	
	private static native void _init();
	
	
	
	/** Builds all required data from assets dir
	@param compileDebugAsset add debug assets to build	@param assetsDir path to assets dir	*/
	
	public static native void build(String assetsDir, boolean compileDebugAsset)
	throws Exception;
	/**
	 * Returns a Config proxy that can be adjusted through its setters before it is passed to init.
	 */
	public static native Config defaultConfig();
	
	/** Deserialize the uBlock helper from the provided bytes */
	public static native UBlockHelper deserialize(byte[] data)
	throws Exception;
	
	/** Initializes uBlock helper with a custom Config */
	public static native void init(String assetsDir, Config config)
	throws Exception;
	
	/** Enables the logging in uBlock helper */
	public static native void setLoggingEnabled(boolean v);
	
	
	
	
}
