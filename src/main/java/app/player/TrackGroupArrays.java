package app.player;

import com.google.android.exoplayer2.source.TrackGroupArray;

/** Counting helper over an ExoPlayer TrackGroupArray. */
public final class TrackGroupArrays {
    private TrackGroupArrays() {
    }

    /** Number of tracks in all groups of the array; 0 for null. */
    public static int countTracks(TrackGroupArray groups) {
        int count = 0;
        if (groups != null) {
            for (int i = 0; i < groups.length; i++) {
                count += groups.get(i).length;
            }
        }
        return count;
    }
}
