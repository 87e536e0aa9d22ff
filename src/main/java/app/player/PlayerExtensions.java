package app.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.Date;

import app.util.DateUtils;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * Player helpers used by the ExoPlayer adapters: where a track type's renderer sits, which text
 * format is selected, the adapter's job and the age of a timestamp.
 */
public final class PlayerExtensions {
    private PlayerExtensions() {
    }

    /**
     * Index of the player's first renderer of the given track type (C.TRACK_TYPE_AUDIO = 1,
     * VIDEO = 2, TEXT = 3), or -1 when the player has none.
     */
    public static int getRendererIndex(SimpleExoPlayer player, int trackType) {
        int count = player.getRendererCount();
        for (int i = 0; i < count; i++) {
            if (player.getRendererType(i) == trackType) {
                return i;
            }
        }
        return -1;
    }

    /** Format the text renderer is playing, or null when subtitles are off or not yet selected. */
    public static Format getSelectedTextFormat(SimpleExoPlayer player, DefaultTrackSelector trackSelector) {
        int rendererIndex = getRendererIndex(player, 3);
        if (rendererIndex < 0 || trackSelector.getParameters().getRendererDisabled(rendererIndex)) {
            return null;
        }
        TrackSelection selection = player.getCurrentTrackSelections().get(rendererIndex);
        return selection != null && selection.length() > 0 ? selection.getFormat(0) : null;
    }

    /** A supervisor job, so that one failed child coroutine does not cancel the adapter's others. */
    public static Job newJob(Job parent, int unused) {
        return SupervisorKt.SupervisorJob(parent);
    }

    public static boolean isOlderThan(Date date, long durationMillis) {
        return DateUtils.isOlderThan(date, durationMillis);
    }
}
