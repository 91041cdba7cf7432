// Stand-in for the callback of gotenta.Gotenta.loadUrl (Go tenta networking library).
package gotenta;

public interface ResponseListener {
    void onResponse(long statusCode, String statusMessage, HttpResponse data);
}
