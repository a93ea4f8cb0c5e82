// Stand-in for ExoPlayer 2.10's DefaultHttpDataSourceFactory.
package com.google.android.exoplayer2.upstream;

/**
 * Creates nothing here, unlike ExoPlayer's factory of HTTP data sources.
 */
public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }
}
