package wrapper;

// Interfaces
// Exported interface and functions for listener of events like tunnel closing and closed
public interface TunnelStateListener {
	// A simple notification about Tunnel closed
	public void tunnelClosed();
// A simple notification about Tunnel closing. The Tunnel instance still live and respond to method calls
	public void tunnelClosing(String err);
}
