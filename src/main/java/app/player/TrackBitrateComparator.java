/*
 * Orders ExoPlayerTrack items by ascending order; any other element type throws
 * ClassCastException.
 */
package app.player;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TrackBitrateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((ExoPlayerTrack) a).order, ((ExoPlayerTrack) b).order);
    }
}
