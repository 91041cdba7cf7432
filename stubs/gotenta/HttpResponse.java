// Stand-in for the gomobile binding gotenta.HttpResponse (Go tenta networking library), over an OkHttp response.
package gotenta;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public final class HttpResponse {
    private final Response response;
    private final InputStream in;

    HttpResponse(Response response) {
        this.response = response;
        this.in = response.body() != null ? response.body().byteStream() : InputStream.nullInputStream();
    }

    public long getStatusCode() {
        return response.code();
    }

    public String getStatusMessage() {
        return response.message();
    }

    /** -1 when the length is not known. */
    public long getContentLength() {
        return response.body() != null ? response.body().contentLength() : -1L;
    }

    /** Empty when the header is absent. */
    public String getHeaderValue(String name) {
        final String v = response.header(name);
        return v != null ? v : "";
    }

    /** Reads the rest of the body. */
    public byte[] readAll() throws Exception {
        try {
            return in.readAllBytes();
        } finally {
            close();
        }
    }

    /** Fills the buffer unless the body ends first; returns 0 at the end of the body. */
    public long read(byte[] buffer) throws Exception {
        final int n = in.readNBytes(buffer, 0, buffer.length);
        return Math.max(n, 0);
    }

    public void close() throws IOException {
        response.close();
    }
}
