/*
 * Base for a player that hands every query to whichever adapter active() returns, so callers keep
 * one object while the playing adapter changes; with no active adapter each query falls back to a
 * neutral answer.
 */
package app.player;

import java.util.Collections;
import java.util.List;

public abstract class BasePlayer extends PlayerAdapter<Object> implements CastListener {
    public BasePlayer() {
        // Passes null as the player, so the inherited player field stays null and all state comes
        // from active().
        super(null);
    }

    /** The adapter that plays the current stream; null without one. The members below ask it. */
    protected abstract PlayerAdapter<?> active();

    @Override
    public String getSelectedTrackLanguage() {
        // active() is read once into a local so the null check and the call use the same adapter.
        PlayerAdapter<?> adapter = active();
        return adapter == null ? null : adapter.getSelectedTrackLanguage();
    }

    @Override
    public long getPlaybackPosition() {
        PlayerAdapter<?> adapter = active();
        return adapter == null ? -1 : adapter.getPlaybackPosition();
    }

    @Override
    public String getExtraMetadata() {
        PlayerAdapter<?> adapter = active();
        return adapter == null ? null : adapter.getExtraMetadata();
    }

    @Override
    public List<TrackInfo> getSelectedTracks() {
        PlayerAdapter<?> adapter = active();
        return adapter == null ? Collections.<TrackInfo>emptyList() : adapter.getSelectedTracks();
    }

    @Override
    public List<TrackInfo> getAvailableTracks() {
        PlayerAdapter<?> adapter = active();
        return adapter == null ? Collections.<TrackInfo>emptyList() : adapter.getAvailableTracks();
    }

    @Override
    public long getSupportedActions() {
        PlayerAdapter<?> adapter = active();
        // 0 offers no action at all; the value is a bit set, where MediaPlayerSource adds 2 and 4.
        return adapter == null ? 0 : adapter.getSupportedActions();
    }

    @Override
    public boolean isSeekable() {
        PlayerAdapter<?> adapter = active();
        return adapter != null && adapter.isSeekable();
    }

    @Override
    public boolean isEnabled() {
        PlayerAdapter<?> adapter = active();
        return adapter != null && adapter.isEnabled();
    }
}
