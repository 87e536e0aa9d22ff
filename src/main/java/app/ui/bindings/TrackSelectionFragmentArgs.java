/*
 * Holds the track selection screen's navigation arguments and rebuilds them from a Bundle.
 * channelId and vodId are read as longs, each defaulting to 0 when its key is absent. trackType is
 * required: a missing key or a null value throws IllegalArgumentException. equals, hashCode and
 * toString all cover the three fields.
 */
package app.ui.bindings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import eu.obvano.tv.player.TrackType;

import java.io.Serializable;

public final class TrackSelectionFragmentArgs implements androidx.navigation.NavArgs {

  public final long channelId;

  @NonNull
  public final TrackType trackType;

  public final long vodId;

  public TrackSelectionFragmentArgs(long channelId, TrackType trackType, long vodId) {
    this.channelId = channelId;
    this.trackType = trackType;
    this.vodId = vodId;
  }

  @NonNull
  public static final TrackSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Sets this class's loader on the bundle so a Parcelable or Serializable TrackType can be
    // unmarshalled with the app's classes.
    bundle.setClassLoader(TrackSelectionFragmentArgs.class.getClassLoader());
    long __channelId;
    if (bundle.containsKey("channelId")) {
      __channelId = bundle.getLong("channelId");
    } else {
      __channelId = 0;
    }
    TrackType __trackType;
    if (bundle.containsKey("trackType")) {
      // Throws only if TrackType is neither Parcelable nor Serializable. Java enums are
      // Serializable, so an enum type passes.
      if (!Parcelable.class.isAssignableFrom(TrackType.class) && !Serializable.class.isAssignableFrom(TrackType.class)) {
        throw new UnsupportedOperationException(TrackType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      } else {
        __trackType = (TrackType) bundle.get("trackType");
      }
      if (__trackType == null) {
        throw new IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"trackType\" is missing and does not have an android:defaultValue");
    }
    long __vodId;
    if (bundle.containsKey("vodId")) {
      __vodId = bundle.getLong("vodId");
    } else {
      __vodId = 0;
    }
    return new TrackSelectionFragmentArgs(__channelId, __trackType, __vodId);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    TrackSelectionFragmentArgs that = (TrackSelectionFragmentArgs) object;
    if (this.channelId != that.channelId) {
      return false;
    }
    // trackType is compared by reference, not with equals().
    if (this.trackType != that.trackType) {
      return false;
    }
    if (this.vodId != that.vodId) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into 32 bits by xoring its high and low halves. For example, channelId
    // 4294967297 (2^32 + 1) has halves 1 and 1, which gives 0.
    int result = (int)(this.channelId ^ (this.channelId >>> 32));
    result = 31 * result + (this.trackType != null ? this.trackType.hashCode() : 0);
    result = 31 * result + (int)(this.vodId ^ (this.vodId >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "TrackSelectionFragmentArgs("
        + "channelId=" + channelId
        + ", trackType=" + trackType
        + ", vodId=" + vodId
        + ")";
  }
}
