/*
 * Holds the TV player's arguments, channelId, an optional start date and ignoreFollow, and builds
 * them from a navigation Bundle. fromBundle requires channelId and throws IllegalArgumentException
 * without it; date becomes null when absent and ignoreFollow false. equals, hashCode and toString
 * cover all three fields.
 */
package app.ui.bindings;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class TvPlayerFragmentArgs implements NavArgs {
	public final long channelId;

	public final Date date;

	public final boolean ignoreFollow;

	public TvPlayerFragmentArgs(long channelId, Date date, boolean ignoreFollow) {
		this.channelId = channelId;
		this.date = date;
		this.ignoreFollow = ignoreFollow;
	}

	public static final TvPlayerFragmentArgs fromBundle(Bundle bundle) {
		TvPlayerFragmentArgs result = null;
		if (NavArgsHelper.hasArgument(bundle, "bundle", TvPlayerFragmentArgs.class, "channelId")) {
			// getLong returns 0 if channelId is present but not stored as a long.
			long channelId = bundle.getLong("channelId");
			Date date;
			if (bundle.containsKey("date")) {
				// java.util.Date is Serializable, so this check never throws.
				if (!Parcelable.class.isAssignableFrom(Date.class) && !Serializable.class.isAssignableFrom(Date.class)) {
					throw new UnsupportedOperationException((Date.class.getName() +
						" must implement Parcelable or Serializable or must be an Enum."));
				}
				// The cast throws ClassCastException if something other than a Date was stored
				// under date; a stored null gives a null date.
				date = (Date) bundle.get("date");
			} else {
				date = null;
			}
			result = new TvPlayerFragmentArgs(channelId, date,
				bundle.containsKey("ignoreFollow") ? bundle.getBoolean("ignoreFollow") : false);
		} else {
			throw new IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue");
		}
		return result;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof TvPlayerFragmentArgs)) {
			return false;
		}
		TvPlayerFragmentArgs that = (TvPlayerFragmentArgs) object;
		if (channelId != that.channelId) {
			return false;
		}
		if ((Intrinsics.areEqual(this.date, that.date)) == false) {
			return false;
		}
		if (ignoreFollow != that.ignoreFollow) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit channelId into an int by XORing its high and low halves, for example
		// 2^32 + 5 hashes to 1 ^ 5 = 4.
		int result = (int) (this.channelId ^ (this.channelId >>> 32));
		result = 31 * result + (this.date != null ? this.date.hashCode() : 0);
		result = 31 * result + (this.ignoreFollow ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "TvPlayerFragmentArgs(channelId=" + this.channelId + ", date=" + this.date + ", ignoreFollow=" + this.ignoreFollow + ")";
	}
}
