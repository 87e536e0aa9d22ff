/*
 * Actions a player screen exposes so playback code can toggle controls, fullscreen, seekability
 * and playing state, and report errors or the end of playback.
 */
package app.player2;

public interface PlayerViewCallbacks {
    void hideControls();

    void setPlaying(boolean isPlaying);

    void dismissDialog();

    void setFullscreen(boolean fullscreen);

    void showControls();

    void showNextEpisode();

    void onPlaybackEnded();

    void setErrorMessage(int errorMsgResId, CharSequence errorMsg);

    void setSeekable(boolean canSeek);
}
