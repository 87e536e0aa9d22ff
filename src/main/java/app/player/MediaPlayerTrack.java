/*
 * Immutable value object describing one media player track through the TrackInfo interface. The
 * constructor stores every argument except bitrate, which is always null. equals, hashCode and
 * toString are all built over the same seven fields, so equal tracks always hash alike.
 */
package app.player;

import eu.obvano.tv.player.TrackType;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayerTrack implements TrackInfo {
    public final Integer bitrate;
    public final int index;
    public final boolean selected;
    public final String label;
    public final String language;
    public final int order;
    public final TrackType trackType;

    /**
     * trackType must be non-null; label and language may be null.
     */
    public MediaPlayerTrack(Integer bitrate, int index, boolean selected, String label, String language, int order, TrackType trackType, int i) {
        Intrinsics.checkNotNullParameter(trackType, "trackType");
        // The bitrate argument is not kept; media player tracks never report a bitrate.
        this.bitrate = null;
        this.index = index;
        this.selected = selected;
        this.label = label;
        this.language = language;
        this.order = order;
        this.trackType = trackType;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getLanguage() {
        return this.language;
    }

    @Override
    public Integer getBitrate() {
        return this.bitrate;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public boolean equals(Object obj) {
        // Identical references are equal at once; otherwise every field must match, with areEqual
        // treating two nulls as equal.
        if (this != obj) {
            if (obj instanceof MediaPlayerTrack) {
                MediaPlayerTrack mediaPlayerTrack = (MediaPlayerTrack) obj;
                if (Intrinsics.areEqual(this.bitrate, mediaPlayerTrack.bitrate) && this.index == mediaPlayerTrack.index && this.selected == mediaPlayerTrack.selected && Intrinsics.areEqual(this.label, mediaPlayerTrack.label) && Intrinsics.areEqual(this.language, mediaPlayerTrack.language) && this.order == mediaPlayerTrack.order && Intrinsics.areEqual(this.trackType, mediaPlayerTrack.trackType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer bitrate = this.bitrate;
        // Each field is folded in with a factor of 31, with nulls and false adding 0 and true
        // adding 1: with a null bitrate and index 2 the first step gives (0 * 31 + 2) * 31 = 62.
        int hashCode = (((bitrate != null ? bitrate.hashCode() : 0) * 31) + this.index) * 31;
        boolean z = this.selected;
        int hashCode2 = (hashCode + (z ? 1 : 0)) * 31;
        String label = this.label;
        int hashCode3 = (hashCode2 + (label != null ? label.hashCode() : 0)) * 31;
        String language = this.language;
        int hashCode4 = ((hashCode3 + (language != null ? language.hashCode() : 0)) * 31 + this.order) * 31;
        TrackType trackType = this.trackType;
        return hashCode4 + (trackType != null ? trackType.hashCode() : 0);
    }

    @Override
    public String toString() {
        Integer bitrate = this.bitrate;
        int i = this.index;
        boolean z = this.selected;
        String str = this.label;
        String str2 = this.language;
        int i2 = this.order;
        TrackType trackType = this.trackType;
        // The selected field is printed under the name isSelected.
        return "MediaPlayerTrack(bitrate=" + bitrate + ", index=" + i + ", isSelected=" + z + ", label=" + str + ", language=" + str2 + ", order=" + i2 + ", trackType=" + trackType + ")";
    }
}
