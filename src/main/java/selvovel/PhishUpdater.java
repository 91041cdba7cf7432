/*
 * Contract for what Selvovel.newUpdater returns: fetch a LatestRevision, download, and update the
 * filter to a given long, each able to throw.
 */
package selvovel;

public interface PhishUpdater {
	public LatestRevision getLatestRevision() throws Exception;
	public void downloadLatest() throws Exception;
	public void updateFilter(long v) throws Exception;
}
