/*
 * STAND-IN: this is not the ExoPlayer IMA extension (com.google.android.exoplayer2:extension-ima and the
 * Google IMA SDK it needs), which cannot be had here. It keeps the members the app calls
 * (ImaAdsLoader.Builder(context), setAdEventListener, buildForAdTag, and the AdsLoader calls made by
 * AdsMediaSource) and plays no ads: it reports an ad playback state with no ad groups for the ad tag, so
 * AdsMediaSource plays the content alone.
 */
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {

    /** Builds an ads loader for one ad tag. */
    public static final class Builder {
        private final Context context;
        private Object adEventListener;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** The listener the IMA SDK would tell of ad events; without the SDK no ad event occurs. */
        public Builder setAdEventListener(Object adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        public ImaAdsLoader buildForAdTag(Uri adTagUri) {
            return new ImaAdsLoader(context, adTagUri, adEventListener);
        }
    }

    private final Context context;
    private final Uri adTagUri;
    private final Object adEventListener;
    private Player player;

    private ImaAdsLoader(Context context, Uri adTagUri, Object adEventListener) {
        this.context = context;
        this.adTagUri = adTagUri;
        this.adEventListener = adEventListener;
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        player = null;
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
            AdViewProvider adViewProvider, EventListener eventListener) {
        // No ad can be loaded without the IMA SDK: the content plays with no ad groups.
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
            IOException exception) {
    }
}
