/*
 * Four tables indexed by enum ordinal that turn a TrackType or StreamFormat into a case number;
 * unlisted constants stay 0.
 */
package app.player;

import eu.obvano.data.model.StreamFormat;
import eu.obvano.tv.player.TrackType;

public final class TrackTypeMaps {
    public static final int[] $SwitchMap$eu$motv$tv$player$TrackType = new int[TrackType.values().length];
    public static final int[] $SwitchMap$eu$motv$data$model$StreamFormat;
    public static final int[] $SwitchMap$eu$motv$tv$player$TrackType$;
    public static final int[] $SwitchMap$eu$motv$tv$player$TrackType$$;

    static {
        TrackType audio = TrackType.Audio;
        // All three TrackType tables hold the same mapping: Audio 1, Text 2, Video 3.
        $SwitchMap$eu$motv$tv$player$TrackType[audio.ordinal()] = 1;
        TrackType text = TrackType.Text;
        $SwitchMap$eu$motv$tv$player$TrackType[text.ordinal()] = 2;
        TrackType video = TrackType.Video;
        $SwitchMap$eu$motv$tv$player$TrackType[video.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$StreamFormat = new int[StreamFormat.values().length];
        // DASH maps to 1 and HLS to 2; every other StreamFormat stays 0.
        $SwitchMap$eu$motv$data$model$StreamFormat[StreamFormat.DASH.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$StreamFormat[StreamFormat.HLS.ordinal()] = 2;
        // Each table gets its own array sized from values(), so writing one leaves the others
        // unchanged.
        $SwitchMap$eu$motv$tv$player$TrackType$ = new int[TrackType.values().length];
        $SwitchMap$eu$motv$tv$player$TrackType$[audio.ordinal()] = 1;
        $SwitchMap$eu$motv$tv$player$TrackType$[text.ordinal()] = 2;
        $SwitchMap$eu$motv$tv$player$TrackType$[video.ordinal()] = 3;
        $SwitchMap$eu$motv$tv$player$TrackType$$ = new int[TrackType.values().length];
        $SwitchMap$eu$motv$tv$player$TrackType$$[audio.ordinal()] = 1;
        $SwitchMap$eu$motv$tv$player$TrackType$$[text.ordinal()] = 2;
        $SwitchMap$eu$motv$tv$player$TrackType$$[video.ordinal()] = 3;
    }
}
