package app.ui.bindings;

import eu.obvano.tv.player.TrackType;

/**
 * Track type to the branch number of each track type switch in TrackSelectionFragment, in the
 * order the switches come in its source.
 */
public final class TrackTypeMap {
    public static final int[] $SwitchMap$eu$motv$tv$player$TrackType = new int[TrackType.values().length];
    public static final int[] $SwitchMap$eu$motv$tv$player$TrackType$ = new int[TrackType.values().length];
    public static final int[] $SwitchMap$eu$motv$tv$player$TrackType$$ = new int[TrackType.values().length];
    public static final int[] $SwitchMap$eu$motv$tv$player$TrackType$$$ = new int[TrackType.values().length];
    public static final int[] $SwitchMap$eu$motv$tv$player$TrackType$$$$ = new int[TrackType.values().length];
    public static final int[] $SwitchMap$eu$motv$tv$player$TrackType$$$$$ = new int[TrackType.values().length];
    public static final int[] $SwitchMap$eu$motv$tv$player$TrackType$$$$$$ = new int[TrackType.values().length];

    static {
        TrackType audio = TrackType.Audio;
        TrackType text = TrackType.Text;
        TrackType video = TrackType.Video;
        // getScreenInfo: audio, captions, bitrate
        $SwitchMap$eu$motv$tv$player$TrackType[audio.ordinal()] = 1;
        $SwitchMap$eu$motv$tv$player$TrackType[text.ordinal()] = 2;
        $SwitchMap$eu$motv$tv$player$TrackType[video.ordinal()] = 3;
        // onCreateActions' first row: "Off" for subtitles, "Auto" for video
        $SwitchMap$eu$motv$tv$player$TrackType$[text.ordinal()] = 1;
        $SwitchMap$eu$motv$tv$player$TrackType$[video.ordinal()] = 2;
        // onCreateActions' track list: audio, subtitle, video tracks
        $SwitchMap$eu$motv$tv$player$TrackType$$[audio.ordinal()] = 1;
        $SwitchMap$eu$motv$tv$player$TrackType$$[text.ordinal()] = 2;
        $SwitchMap$eu$motv$tv$player$TrackType$$[video.ordinal()] = 3;
        // onCreateGuidance: audio, closed captions, video quality
        $SwitchMap$eu$motv$tv$player$TrackType$$$[audio.ordinal()] = 1;
        $SwitchMap$eu$motv$tv$player$TrackType$$$[text.ordinal()] = 2;
        $SwitchMap$eu$motv$tv$player$TrackType$$$[video.ordinal()] = 3;
        // "Auto" clicked: video clears the preferred bitrate
        $SwitchMap$eu$motv$tv$player$TrackType$$$$[video.ordinal()] = 1;
        // a track clicked: audio and subtitles are reported, video keeps its bitrate
        $SwitchMap$eu$motv$tv$player$TrackType$$$$$[audio.ordinal()] = 1;
        $SwitchMap$eu$motv$tv$player$TrackType$$$$$[text.ordinal()] = 2;
        $SwitchMap$eu$motv$tv$player$TrackType$$$$$[video.ordinal()] = 3;
        // enqueueTrackChangedWork: audio, subtitles
        $SwitchMap$eu$motv$tv$player$TrackType$$$$$$[audio.ordinal()] = 1;
        $SwitchMap$eu$motv$tv$player$TrackType$$$$$$[text.ordinal()] = 2;
    }
}
