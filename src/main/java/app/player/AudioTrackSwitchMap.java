/*
 * Maps each TrackType ordinal to a case number: Audio gets 1 and every other type stays 0.
 */
package app.player;

import eu.obvano.tv.player.TrackType;

public final class AudioTrackSwitchMap {
    public static final int[] $SwitchMap$eu$motv$tv$player$TrackType = new int[TrackType.values().length];

    static {
        $SwitchMap$eu$motv$tv$player$TrackType[TrackType.Audio.ordinal()] = 1;
    }
}
