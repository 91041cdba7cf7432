// Stand-in for the callback of gotenta.Gotenta.loadUrlReqLite (Go tenta networking library).
package gotenta;

public interface LiteResponseListener {
    void onResponse(long statusCode, String statusMessage, String body);
}
