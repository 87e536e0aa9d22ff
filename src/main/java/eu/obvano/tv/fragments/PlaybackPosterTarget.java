package eu.obvano.tv.fragments;

import android.graphics.drawable.Drawable;

import app.player.PlaybackControlsGlue;

/**
 * Sets the loaded drawable as the rating icon and asks the host to refresh; on load failure the
 * icon is cleared.
 */
public final class PlaybackPosterTarget extends w3.c_2 {
    public final RecordingPosterLoader outer;

    @Override
    public void f(Object resourceObject, x3.b_2 transition) {
        Drawable resource = (Drawable) resourceObject;
        PlaybackControlsGlue glue = this.outer.fragment.getPresenter();
        glue.ratingIcon = resource;
        e1.d_2 host = glue.b;
        // With no host attached the icon is stored and shown at the next refresh.
        if (host != null) {
            host.d();
        }

    }

    @Override
    public void i(Drawable errorDrawable) {
        this.outer.fragment.getPresenter().setRatingIcon(null);
    }

    public PlaybackPosterTarget(RecordingPosterLoader outer) {
        super();
        this.outer = outer;
    }
}
