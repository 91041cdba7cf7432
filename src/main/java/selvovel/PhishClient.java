/*
 * Contract for what Selvovel.newClient returns: two boolean URL checks and a close, all of which
 * can throw, plus a revision number that cannot.
 */
package selvovel;

// Interfaces
public interface PhishClient {
	public boolean contains(String url) throws Exception;
	public boolean remoteLookup(String url) throws Exception;
	public void close() throws Exception;
	public long revision();
}
