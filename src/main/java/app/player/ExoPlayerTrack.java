/*
 * Holds one player track as an immutable value that implements TrackInfo. It keeps the group and
 * track indexes that locate the track, plus bitrate, id, label, language, order, pid, MIME type
 * and a required TrackType. The masked constructor and copy$default both take a bit mask over the
 * fields. The constructor uses the mask to put defaults in place of chosen arguments, while
 * copy$default uses it to take chosen values from an existing track, so a caller can change some
 * fields and keep the rest. equals and hashCode cover all eleven fields, so two tracks that differ
 * only in isSelected are not equal.
 */
package app.player;

import eu.obvano.tv.player.TrackType;
import kotlin.jvm.internal.Intrinsics;

public final class ExoPlayerTrack implements TrackInfo {
    public final Integer bitrate;
    public final int groupIndex;
    public final String id;
    public final boolean isSelected;
    public final String label;
    public final String language;
    public final int order;
    public final String pid;
    public final String sampleMimeType;
    /**
     * groupIndex and trackIndex are plain ints with no range check; any value, negative included,
     * is stored as given.
     */
    public final int trackIndex;
    public final TrackType trackType;

    public ExoPlayerTrack(Integer bitrate, int groupIndex, String id, boolean isSelected, String label, String language,
                          int order, String pid, String sampleMimeType, int trackIndex, TrackType trackType) {
        // This check runs before any assignment, so a null trackType throws and no instance is
        // built; every other reference argument may be null.
        Intrinsics.checkNotNullParameter(trackType, "trackType");
        this.bitrate = bitrate;
        this.groupIndex = groupIndex;
        this.id = id;
        this.isSelected = isSelected;
        this.label = label;
        this.language = language;
        this.order = order;
        this.pid = pid;
        this.sampleMimeType = sampleMimeType;
        this.trackIndex = trackIndex;
        this.trackType = trackType;
    }

    // Set bits of mask replace bitrate, label, language and order with their defaults.
    public ExoPlayerTrack(Integer bitrate, int groupIndex, String id, boolean isSelected, String label, String language,
                          int order, String pid, String sampleMimeType, int trackIndex, TrackType trackType, int mask) {
        // Example: mask 17 (bits 1 and 16) builds a track with null bitrate and null label and
        // keeps the given language and order; bits other than 1, 16, 32 and 64 have no effect
        // here.
        this((mask & 1) != 0 ? null : bitrate, groupIndex, id, isSelected, (mask & 16) != 0 ? null : label,
                (mask & 32) != 0 ? null : language, (mask & 64) != 0 ? 0 : order, pid, sampleMimeType, trackIndex,
                trackType);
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
        return "ExoPlayerTrack(bitrate=" + this.bitrate + ", groupIndex=" + this.groupIndex + ", id=" + this.id + ", isSelected=" + this.isSelected + ", label=" + this.label + ", language=" + this.language + ", order=" + this.order + ", pid=" + this.pid + ", sampleMimeType=" + this.sampleMimeType + ", trackIndex=" + this.trackIndex + ", trackType=" + this.trackType + ")";
    }

    /**
     * Folds the fields in declaration order with the usual multiply-by-31 scheme, a null field
     * counting as 0, over the same fields equals compares. For example, a track with every
     * nullable field null, every int 0 and isSelected false hashes to trackType.hashCode() alone.
     */
    public int hashCode() {
        Integer bitrate = this.bitrate;
        int trackTypeHash = 0;
        int groupIndexHash = (((bitrate != null ? bitrate.hashCode() : 0) * 31) + this.groupIndex) * 31;
        String id = this.id;
        int idHash = (groupIndexHash + (id != null ? id.hashCode() : 0)) * 31;
        int selectedValue = this.isSelected ? 1 : 0;
        int selectedHash = (idHash + selectedValue) * 31;
        String label = this.label;
        int labelHash = (selectedHash + (label != null ? label.hashCode() : 0)) * 31;
        String language = this.language;
        int orderHash = (((labelHash + (language != null ? language.hashCode() : 0)) * 31) + this.order) * 31;
        String pid = this.pid;
        int pidHash = (orderHash + (pid != null ? pid.hashCode() : 0)) * 31;
        String sampleMimeType = this.sampleMimeType;
        int trackIndexHash = (((pidHash + (sampleMimeType != null ? sampleMimeType.hashCode() : 0)) * 31) + this.trackIndex) * 31;
        TrackType trackType = this.trackType;
        if (trackType != null) {
            trackTypeHash = trackType.hashCode();
        }
        return trackIndexHash + trackTypeHash;
    }

    /**
     * The same instance gives true, and null or any other class gives false. Otherwise all eleven
     * fields must match, where Intrinsics.areEqual treats two nulls as equal and uses equals for
     * the rest.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExoPlayerTrack) {
                ExoPlayerTrack exoPlayerTrack = (ExoPlayerTrack) obj;
                if (!Intrinsics.areEqual(this.bitrate, exoPlayerTrack.bitrate) || this.groupIndex != exoPlayerTrack.groupIndex || !Intrinsics.areEqual(this.id, exoPlayerTrack.id) || this.isSelected != exoPlayerTrack.isSelected || !Intrinsics.areEqual(this.label, exoPlayerTrack.label) || !Intrinsics.areEqual(this.language, exoPlayerTrack.language) || this.order != exoPlayerTrack.order || !Intrinsics.areEqual(this.pid, exoPlayerTrack.pid) || !Intrinsics.areEqual(this.sampleMimeType, exoPlayerTrack.sampleMimeType) || this.trackIndex != exoPlayerTrack.trackIndex || !Intrinsics.areEqual(this.trackType, exoPlayerTrack.trackType)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    // Values whose mask bit is set come from track; otherwise they come from the arguments.
    /** copy$default under the name StreamPlayer calls it by (mask: which arguments to take from track). */
    public static ExoPlayerTrack copy(ExoPlayerTrack track, Integer bitrate, int groupIndex, String id, boolean isSelected, String label, String language, int order, String pid, String sampleMimeType, int trackIndex, TrackType trackType, int mask) {
        return copy$default(track, bitrate, groupIndex, id, isSelected, label, language, order, pid, sampleMimeType, trackIndex, trackType, mask);
    }

    public static ExoPlayerTrack copy$default(ExoPlayerTrack track, Integer bitrate, int groupIndex, String id, boolean isSelected, String label, String language, int order, String pid, String sampleMimeType, int trackIndex, TrackType trackType, int mask) {
        // Starts as the trackType argument and is replaced by the source value when bit 1024 is set.
        TrackType newTrackType = trackType;
        // Bits 1, 4, 32, 128 and 256 choose between the source value and the matching argument.
        Integer newBitrate = (mask & 1) != 0 ? track.bitrate : bitrate;
        // Bits 2, 8, 16, 64 and 512 do the same for groupIndex, isSelected, label, order and
        // trackIndex. For example, mask 2047 gives a field-for-field copy of track, and mask 0
        // ignores track entirely.
        int newGroupIndex = (mask & 2) != 0 ? track.groupIndex : groupIndex;
        String newId = (mask & 4) != 0 ? track.id : id;
        boolean newIsSelected = (mask & 8) != 0 ? track.isSelected : isSelected;
        String newLabel = (mask & 16) != 0 ? track.label : label;
        String newLanguage = (mask & 32) != 0 ? track.language : language;
        int newOrder = (mask & 64) != 0 ? track.order : order;
        String newPid = (mask & 128) != 0 ? track.pid : pid;
        String newSampleMimeType = (mask & 256) != 0 ? track.sampleMimeType : sampleMimeType;
        int newTrackIndex = (mask & 512) != 0 ? track.trackIndex : trackIndex;
        if ((mask & 1024) != 0) {
            newTrackType = track.trackType;
        }
        // Fails only when bit 1024 is clear and the trackType argument is null.
        Intrinsics.checkNotNullParameter(newTrackType, "trackType");
        // A new instance is built even when the mask takes every field from track.
        return new ExoPlayerTrack(newBitrate, newGroupIndex, newId, newIsSelected, newLabel, newLanguage, newOrder, newPid, newSampleMimeType, newTrackIndex, newTrackType);
    }
}
