package eu.obvano.tv.fragments;

import android.graphics.drawable.Drawable;

import media.Output;

import app.player.PlaybackControlsGlue;

import q3.e_2;

public final class ArtworkTarget extends w3.c_2 {
    public final RatingIconRequest request;

    public ArtworkTarget(RatingIconRequest request) {
        this.request = request;
    }

    @Override
    public void i(Drawable drawable) {
        // On a failed load the rating icon is cleared.
        VodPlaybackFragment vodPlaybackFragment = this.request.fragment;
        int initTrigger = VodPlaybackFragment.INIT_TRIGGER;
        vodPlaybackFragment.getVodAdapter().setRatingIcon(null);
    }

    @Override
    public void f(Object obj, x3.b_2 transition) {
        Drawable drawable = (Drawable) obj;
        e_2.j(drawable, "resource");
        VodPlaybackFragment vodPlaybackFragment = this.request.fragment;
        int initTrigger = VodPlaybackFragment.INIT_TRIGGER;
        PlaybackControlsGlue vodAdapter = vodPlaybackFragment.getVodAdapter();
        // The icon is stored on the adapter, and the output is redrawn only if one exists.
        vodAdapter.ratingIcon = drawable;
        Output output = vodAdapter.output;
        if (output != null) {
            output.refresh();
        }
    }
}
