// Stand-in for the per-target result callback of frisky.PingList.add (Go latency probe library).
package frisky;

public interface QueryListener {
    void onQueryResult(QueryReceiver result);
}
