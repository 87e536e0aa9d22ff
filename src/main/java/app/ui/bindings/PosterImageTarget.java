/*
 * Serves as a Glide target that shows the loaded drawable as the rating icon on the owning
 * TvPlaybackFragment's playback adapter, and removes that icon by passing null when the load is
 * cleared.
 */
package app.ui.bindings;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.player.ChannelPlaybackState;

public final class PosterImageTarget extends CustomTarget<Drawable> {
    public final TvPlaybackFragment owner;

    public PosterImageTarget(TvPlaybackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");

        TvPlaybackFragment host = this.owner;
        ChannelPlaybackState adapter = host.getPlaybackAdapter();
        adapter.updateRatingIcon(resource);
    }

    /**
     * Glide calls this when it releases the resource, so the icon is reset to null instead of
     * staying on a drawable Glide may reuse.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
        TvPlaybackFragment host = this.owner;
        ChannelPlaybackState adapter = host.getPlaybackAdapter();
        adapter.updateRatingIcon(null);
    }
}
