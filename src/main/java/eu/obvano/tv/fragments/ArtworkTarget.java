/*
 * Receives a drawable loaded by Glide and hands it to the fragment's VOD adapter as the rating
 * icon. When Glide clears the load, the icon is reset to null.
 */
package eu.obvano.tv.fragments;

import android.graphics.drawable.Drawable;

import app.player.PlaybackControlsGlue;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.internal.Intrinsics;

public final class ArtworkTarget extends CustomTarget<Drawable> {
    public final VodPlaybackFragment request;

    public ArtworkTarget(VodPlaybackFragment request) {
        this.request = request;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        VodPlaybackFragment vodPlaybackFragment = this.request;
        vodPlaybackFragment.getVodAdapter().updateRatingIcon(null);
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        Intrinsics.checkNotNullParameter(drawable, "resource");
        VodPlaybackFragment vodPlaybackFragment = this.request;
        PlaybackControlsGlue vodAdapter = vodPlaybackFragment.getVodAdapter();
        vodAdapter.updateRatingIcon(drawable);
    }
}
