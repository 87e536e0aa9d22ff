/*
 * Holds one track shown through a TV view as an immutable TrackInfo value, with id, selection
 * flag, label, language, order and a required TrackType. The one constructor always stores a null
 * bitrate. equals and hashCode cover all seven fields, so instances with equal values act as the
 * same key in sets and maps.
 */
package app.player;

import eu.obvano.tv.player.TrackType;
import kotlin.jvm.internal.Intrinsics;

public final class TvViewTrack implements TrackInfo {
    /**
     * Always null, because the constructor never stores its bitrate argument.
     */
    public final Integer bitrate;
    public final String id;
    public final boolean isSelected;
    public final String label;
    public final String language;
    public final int order;
    public final TrackType trackType;

    // TV view tracks carry no bitrate; the bitrate and mask arguments are ignored.
    public TvViewTrack(Integer bitrate, String id, boolean isSelected, String label, String language, int order, TrackType trackType, int mask) {
        // A null trackType throws before any field is set; every other reference argument may be
        // null.
        Intrinsics.checkNotNullParameter(trackType, "trackType");
        this.bitrate = null;
        this.id = id;
        this.isSelected = isSelected;
        this.label = label;
        this.language = language;
        this.order = order;
        this.trackType = trackType;
    }

    @Override
    public Integer getBitrate() {
        return this.bitrate;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getLanguage() {
        return this.language;
    }

    public String toString() {
        return "TvViewTrack(bitrate=" + this.bitrate + ", id=" + this.id + ", isSelected=" + this.isSelected + ", label=" + this.label + ", language=" + this.language + ", order=" + this.order + ", trackType=" + this.trackType + ")";
    }

    /**
     * Uses the same multiply-by-31 fold as in the other track class, over these seven fields with
     * null counting as 0; the always-null bitrate adds 0.
     */
    public int hashCode() {
        Integer bitrate = this.bitrate;
        int trackTypeHash = 0;
        int bitrateHash = (bitrate != null ? bitrate.hashCode() : 0) * 31;
        String id = this.id;
        int idHash = (bitrateHash + (id != null ? id.hashCode() : 0)) * 31;
        int selectedValue = this.isSelected ? 1 : 0;
        int selectedHash = (idHash + selectedValue) * 31;
        String label = this.label;
        int labelHash = (selectedHash + (label != null ? label.hashCode() : 0)) * 31;
        String language = this.language;
        int orderHash = (((labelHash + (language != null ? language.hashCode() : 0)) * 31) + this.order) * 31;
        TrackType trackType = this.trackType;
        if (trackType != null) {
            trackTypeHash = trackType.hashCode();
        }
        return orderHash + trackTypeHash;
    }

    /**
     * The same instance gives true. Null or any other class, including an ExoPlayerTrack with the
     * same values, gives false. Otherwise all seven fields must match, with two nulls counting as
     * equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TvViewTrack) {
                TvViewTrack tvViewTrack = (TvViewTrack) obj;
                if (!Intrinsics.areEqual(this.bitrate, tvViewTrack.bitrate) || !Intrinsics.areEqual(this.id, tvViewTrack.id) || this.isSelected != tvViewTrack.isSelected || !Intrinsics.areEqual(this.label, tvViewTrack.label) || !Intrinsics.areEqual(this.language, tvViewTrack.language) || this.order != tvViewTrack.order || !Intrinsics.areEqual(this.trackType, tvViewTrack.trackType)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
