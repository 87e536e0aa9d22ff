/*
 * Orders ExoPlayerTrack values by their order field, smallest first, for sorting subtitle track
 * lists.
 */
package app.player;

import java.util.Comparator;

public final class TextTrackOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ExoPlayerTrack) t).order, ((ExoPlayerTrack) t2).order);
    }
}
