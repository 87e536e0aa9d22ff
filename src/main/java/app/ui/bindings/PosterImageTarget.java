package app.ui.bindings;

import android.graphics.drawable.Drawable;

import app.checks.Intrinsics;
import app.imagetarget.ImageTarget;
import app.imagetransition.ImageTransition;
import app.playback.Output;
import app.player.ChannelPlaybackState;

/**
 * Image target that hands a loaded poster to the playback adapter and clears it when the load is
 * cleared.
 */
public final class PosterImageTarget extends ImageTarget {
    public final PosterOwner owner;

    public PosterImageTarget(PosterOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Object resourceObj, ImageTransition transition) {
        Drawable resource = (Drawable) resourceObj;
        Intrinsics.checkParameter(resource, "resource");

        PlaybackFragmentHost host = this.owner.host;
        ChannelPlaybackState adapter = host.getPlaybackAdapter();
        // The drawable is stored first so the output refresh below picks it up; with no output
        // yet, only the stored value changes.
        adapter.posterDrawable = resource;
        Output output = adapter.output;

        if (output != null) {
            output.update();
        }
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        PlaybackFragmentHost host = this.owner.host;
        ChannelPlaybackState adapter = host.getPlaybackAdapter();
        // Goes through the setter instead of the field, unlike onResourceReady.
        adapter.setPosterDrawable(null);
    }
}
