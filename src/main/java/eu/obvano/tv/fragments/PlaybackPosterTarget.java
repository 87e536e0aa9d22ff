/*
 * Glide target that hands a loaded drawable to the outer RecordingPlaybackFragment's playback
 * controls glue as its rating icon. It removes that icon when Glide clears the load.
 */
package eu.obvano.tv.fragments;

import android.graphics.drawable.Drawable;

import app.player.PlaybackControlsGlue;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PlaybackPosterTarget extends CustomTarget<Drawable> {
    public final RecordingPlaybackFragment outer;

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        PlaybackControlsGlue glue = this.outer.getPresenter();
        glue.updateRatingIcon(resource);

    }

    @Override
    public void onLoadCleared(Drawable errorDrawable) {
        // Passes null rather than the given drawable, so the icon is removed instead of showing a
        // placeholder.
        this.outer.getPresenter().updateRatingIcon(null);
    }

    public PlaybackPosterTarget(RecordingPlaybackFragment outer) {
        super();
        this.outer = outer;
    }
}
