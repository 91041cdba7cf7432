/*
 * Downloads a RemoteImageModel's path synchronously through Gotenta and gives Glide the whole
 * response body as an in-memory stream. Any Throwable raised while loading goes to the callback as
 * a GlideException instead of propagating. cleanup and cancel do nothing, so a request that has
 * started runs to completion.
 */
package com.torbelix.android.utils.bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.torbelix.android.utils.DnsUtils;

import gotenta.Gotenta;
import gotenta.HttpHeader;
import gotenta.HttpRequest;
import gotenta.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class RemoteImageFetcher implements DataFetcher<InputStream> {
    private final RemoteImageModel model;

    RemoteImageFetcher(RemoteImageModel model) {
        this.model = model;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            callback.onDataReady(loadBitmap());
        } catch (Throwable e) {
            callback.onLoadFailed(new GlideException(e.getMessage(), e));
        }
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void cancel() {

    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // REMOTE tells Glide the bytes came from the network, which Glide takes into account when
        // deciding what to cache.
        return DataSource.REMOTE;
    }

    private InputStream loadBitmap() throws Throwable {
        HttpHeader header = new HttpHeader();

        // This is a plain GET to model.path with an empty header set and the shared
        // DnsUtils.dnsData.
        HttpRequest request = new HttpRequest("GET", model.path, header, DnsUtils.dnsData, false);
        request.setBody(null);

        HttpResponse response = Gotenta.loadUrlSync(request);
        // readAll pulls the entire body into memory first, so the returned stream holds no
        // connection and needs no cleanup.
        ByteArrayInputStream stream = new ByteArrayInputStream(response.readAll());

        return stream;
    }
}
