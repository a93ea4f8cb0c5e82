// Stand-in for ExoPlayer 2.10's AdsMediaSource: the ads loader's ad plays first, then the content.
package com.google.android.exoplayer2.source.ads;

import android.view.ViewGroup;

import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class AdsMediaSource extends MediaSource {
    public final MediaSource content;
    public final ImaAdsLoader adsLoader;

    public AdsMediaSource(MediaSource content, DataSource.Factory dataSourceFactory, ImaAdsLoader adsLoader, ViewGroup adUiViewGroup) {
        super(adsLoader.adTagUri);
        this.content = content;
        this.adsLoader = adsLoader;
    }
}
