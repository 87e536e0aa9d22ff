/*
 * Immutable value describing one track (bitrate, selection, label, language, order and type) for
 * the track list interface. Equality and hashing cover all six fields with null-aware comparison,
 * so two tracks built from the same values are interchangeable as list entries or map keys. A
 * second constructor fills order and type from a bit mask and ignores part of its arguments.
 */
package app.player;

import eu.obvano.tv.player.TrackType;
import kotlin.jvm.internal.Intrinsics;

public final class AmlogicTrack implements TrackInfo {

  public final Integer bitrate;

  public final boolean isSelected;

  public final String label;

  public final String language;

  public final int order;

  public final TrackType trackType;

  public AmlogicTrack(Integer bitrate, boolean isSelected, String label, String language, int order, TrackType trackType) {
    this.bitrate = bitrate;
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
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AmlogicTrack)) {
      return false;
    }
    AmlogicTrack otherAmlogicTrack = (AmlogicTrack) other;
    // Nullable fields go through a null-aware equality check, so two tracks whose labels or
    // languages are both null still compare equal.
    return Intrinsics.areEqual(this.getBitrate(), otherAmlogicTrack.getBitrate()) && this.isSelected == otherAmlogicTrack.isSelected() && Intrinsics.areEqual(this.getLabel(), otherAmlogicTrack.getLabel()) && Intrinsics.areEqual(getLanguage(), otherAmlogicTrack.getLanguage()) && this.order == otherAmlogicTrack.order && Intrinsics.areEqual(this.trackType, otherAmlogicTrack.trackType);
  }

  @Override
  public String getLanguage() {
    return this.language;
  }

  @Override
  public int hashCode() {
    Integer bitrate = this.getBitrate();

    int bitrateHash = bitrate != null ? bitrate.hashCode() : 0;
    int isSelectedHash = this.isSelected ? 1 : 0;
    int labelHash = this.getLabel() != null ? this.getLabel().hashCode() : 0;
    int languageHash = getLanguage() != null ? getLanguage().hashCode() : 0;
    int orderHash = this.order;
    int trackTypeHash = this.trackType != null ? this.trackType.hashCode() : 0;
    // Folds the fields with multiplier 31 in the same order equals uses, and null fields hash to
    // 0. For example, a null bitrate with isSelected true starts the fold at 0 * 31 + 1 = 1.
    return ((((((((bitrateHash * 31) + (isSelectedHash)) * 31) + labelHash) * 31) + languageHash) * 31) + orderHash) * 31 + trackTypeHash;
  }

  @Override
  public String getLabel() {
    return this.label;
  }

  @Override
  public String toString() {
    return "AmlogicSubtitleManagerEnableTrack(bitrate=" + this.getBitrate() + ", isSelected=" + this.isSelected() + ", label=" + this.getLabel() + ", language=" + this.getLanguage() + ", order=" + this.order + ", trackType=" + this.trackType + ")";
  }

  @Override
  public boolean isSelected() {
    return this.isSelected;
  }

  // Applies the default values selected by the bit mask; the other values are left empty.
  public AmlogicTrack(Integer bitrate, boolean isSelected, String label, String language, int order, TrackType trackType, int defaults) {
    // Bit 0x10 replaces the passed order with 1. With mask 0x30 the track gets order 1 and type
    // Text whatever was passed.
    if ((defaults & 0x10) != 0) {
      order = 1;
    }
    TrackType resolvedType;
    if ((defaults & 0x20) != 0) {
      resolvedType = TrackType.Text;
    } else {
      resolvedType = trackType;
    }
    // Without bit 0x20 the passed type is used and must not be null.
    Intrinsics.checkParameterIsNotNull(resolvedType, "trackType");
    this.bitrate = null;
    // Only isSelected is copied unchanged from the arguments; order and type come from the mask
    // checks above.
    this.isSelected = isSelected;
    this.label = null;
    this.language = null;
    this.order = order;
    this.trackType = resolvedType;
  }
}
