/*
 * Holds the two navigation arguments of the TV events screen and rebuilds them from a Bundle.
 * Unlike the track selection arguments, neither id has a default: a missing initialChannelId or
 * initialEventId throws IllegalArgumentException. Equality and hashing compare both ids.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class TvEventsFragmentArgs implements androidx.navigation.NavArgs {

  public final long initialChannelId;

  public final long initialEventId;

  public TvEventsFragmentArgs(long initialChannelId, long initialEventId) {
    this.initialChannelId = initialChannelId;
    this.initialEventId = initialEventId;
  }

  @NonNull
  public static final TvEventsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(TvEventsFragmentArgs.class.getClassLoader());
    long __initialChannelId;
    if (bundle.containsKey("initialChannelId")) {
      __initialChannelId = bundle.getLong("initialChannelId");
    } else {
      throw new IllegalArgumentException("Required argument \"initialChannelId\" is missing and does not have an android:defaultValue");
    }
    long __initialEventId;
    if (bundle.containsKey("initialEventId")) {
      __initialEventId = bundle.getLong("initialEventId");
    } else {
      throw new IllegalArgumentException("Required argument \"initialEventId\" is missing and does not have an android:defaultValue");
    }
    return new TvEventsFragmentArgs(__initialChannelId, __initialEventId);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    TvEventsFragmentArgs that = (TvEventsFragmentArgs) object;
    if (this.initialChannelId != that.initialChannelId) {
      return false;
    }
    if (this.initialEventId != that.initialEventId) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // For example, initialChannelId 5 and initialEventId 7: the first fold gives 5, then 31 * 5 +
    // 7 = 162.
    int result = (int)(this.initialChannelId ^ (this.initialChannelId >>> 32));
    result = 31 * result + (int)(this.initialEventId ^ (this.initialEventId >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "TvEventsFragmentArgs("
        + "initialChannelId=" + initialChannelId
        + ", initialEventId=" + initialEventId
        + ")";
  }
}
