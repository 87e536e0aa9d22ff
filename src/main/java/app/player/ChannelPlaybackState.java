/*
 * Playback controls glue for a channel that shows primary actions only when the base class allows
 * fading and the adapter's current stream permits seeking. The action mask grows by 8 while the
 * window set by bufferMinutes still reaches back past bufferStart, and by 16 once staleSince is in
 * the past. The three public fields are not assigned in this class.
 */
package app.player;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import eu.obvano.data.model.Stream;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class ChannelPlaybackState<T extends PlayerAdapter<?>> extends PlaybackControlsGlue<T> {
    public Date bufferStart;
    public Date staleSince;
    public Integer bufferMinutes;

    public ChannelPlaybackState(Context context, T impl, Integer integer) {
        super(context, impl, integer);
        Intrinsics.checkNotNullParameter(impl, "impl");
    }

    @Override
    public long availablePrimaryActions() {


        // When fading is not allowed the mask is 0, so no primary actions are offered.
        if (this.isFadingAllowed()) {

            long actions = 39L;

            Number minutes = this.bufferMinutes;

            if (minutes != null) {

                int bufferMinutes = minutes.intValue();

                // Example: bufferMinutes 30 and bufferStart 10 minutes ago put the edge 30 minutes
                // ago, before start, so the mask becomes 47; a null bufferStart counts as 0 and
                // keeps 39.
                long bufferEdge = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis((long) bufferMinutes);
                Date startDate = this.bufferStart;
                long start = startDate != null ? startDate.getTime() : 0L;

                if (bufferEdge < start) {
                    actions = 47L;
                }
            }

            long result = actions;

            Date stale = this.staleSince;

            // A staleSince still in the future adds nothing.
            if (stale != null && stale.getTime() < System.currentTimeMillis()) {
                result = actions + 16L;
            }


            return result;
        } else {
            return 0L;
        }
    }

    @Override
    public boolean isFadingAllowed() {


        if (!super.isFadingAllowed()) {
            return false;
        }

        Stream stream = ((PlayerAdapter) getPlayerAdapter()).getStream();

        boolean seekAllowed;

        if (stream != null) {
            seekAllowed = stream.isSeekAllowed;
        } else {
            seekAllowed = false;
        }

        return seekAllowed;
    }
}
