// Stand-in for ExoPlayer 2's MediaSource (the 2.6-2.8 API is not served): the media a player prepares.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSource {
    Uri getUri();

    DataSource.Factory getDataSourceFactory();
}
