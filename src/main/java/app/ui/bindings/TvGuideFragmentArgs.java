/*
 * Holds the three optional navigation arguments of the TV guide screen and rebuilds them from a
 * Bundle. Any absent key falls back to channelId 0, no date or isInPlayer false, so fromBundle
 * never throws for a missing key. Equality, hashing and toString cover all three values and handle
 * a null date.
 */
package app.ui.bindings;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class TvGuideFragmentArgs implements NavArgs {
    public final long channelId;
    public final Date date;
    public final boolean isInPlayer;

    /**
     * Gives the same defaults that fromBundle produces for an empty bundle.
     */
    public TvGuideFragmentArgs() {
        this(0L, null, false);
    }

    public static final TvGuideFragmentArgs fromBundle(Bundle bundle) {
        long channelId;
        Date date;
        boolean isInPlayer;
        // hasArgument also sets the bundle's class loader to this class's loader, and this happens
        // before the date value is read below.
        if (NavArgsHelper.hasArgument(bundle, "bundle", TvGuideFragmentArgs.class, "channelId")) {
            channelId = bundle.getLong("channelId");
        } else {
            channelId = 0;
        }
        if (bundle.containsKey("date")) {
            // java.util.Date implements Serializable, so this exception is not reached.
            if (!Parcelable.class.isAssignableFrom(Date.class) && !Serializable.class.isAssignableFrom(Date.class)) {
                throw new UnsupportedOperationException(Date.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A stored null yields a null date, while a stored value of another type makes the
            // cast throw ClassCastException.
            date = (Date) bundle.get("date");
        } else {
            date = null;
        }
        if (bundle.containsKey("isInPlayer")) {
            isInPlayer = bundle.getBoolean("isInPlayer");
        } else {
            isInPlayer = false;
        }
        return new TvGuideFragmentArgs(channelId, date, isInPlayer);
    }

    public TvGuideFragmentArgs(long channelId, Date date, boolean isInPlayer) {
        this.channelId = channelId;
        this.date = date;
        this.isInPlayer = isInPlayer;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TvGuideFragmentArgs) {
                TvGuideFragmentArgs tvGuideFragmentArgs = (TvGuideFragmentArgs) obj;
                if ((this.channelId == tvGuideFragmentArgs.channelId) && Intrinsics.areEqual(this.date, tvGuideFragmentArgs.date) && this.isInPlayer == tvGuideFragmentArgs.isInPlayer) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long channelId = this.channelId;
        // For example, channelId 2, a null date and isInPlayer true give (2 * 31 + 0) * 31 = 1922,
        // plus 1, for 1923.
        int hashCode = ((((int) (channelId ^ (channelId >>> 32))) * 31) + (this.date != null ? this.date.hashCode() : 0)) * 31;
        return hashCode + (this.isInPlayer ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TvGuideFragmentArgs(channelId=" + this.channelId + ", date=" + this.date + ", isInPlayer=" + this.isInPlayer + ")";
    }
}
