package app.player;

/**
 * Playback choices kept for the running process. videoBitrate is the preferred video bitrate in
 * bits per second; 0 means no preference, so the track selector's adaptive choice stands.
 */
public final class PlaybackPreferences {
    public static volatile int videoBitrate;

    private PlaybackPreferences() {
    }
}
