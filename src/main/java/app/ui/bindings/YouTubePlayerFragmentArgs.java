/*
 * Holds the YouTube player's arguments, id, title, youtubeId and youtubeChannelName, and reads
 * them from a navigation Bundle. fromBundle checks id first and then youtubeId, throwing
 * IllegalArgumentException when either is missing or youtubeId is null; title and
 * youtubeChannelName are optional and default to null. equals, hashCode and toString use all four
 * fields.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class YouTubePlayerFragmentArgs implements NavArgs {
	public final long id;

	public final String title;

	public final String youtubeId;

	public final String youtubeChannelName;

	public YouTubePlayerFragmentArgs(long id, String title, String youtubeId,
			String youtubeChannelName) {
		this.id = id;
		this.title = title;
		this.youtubeId = youtubeId;
		this.youtubeChannelName = youtubeChannelName;
	}

	public static final YouTubePlayerFragmentArgs fromBundle(Bundle bundle) {
		String youtubeId;
		YouTubePlayerFragmentArgs result = null;
		// The id check comes first, so a Bundle missing both id and youtubeId reports id as the
		// missing argument.
		if (NavArgsHelper.hasArgument(bundle, "bundle", YouTubePlayerFragmentArgs.class, "id")) {
			if (bundle.containsKey("youtubeId")) {
				if ((youtubeId = bundle.getString("youtubeId")) == null) {
					throw new IllegalArgumentException("Argument \"youtubeId\" is marked as non-null but was passed a null value.");
				}
				// getLong returns 0 when id is present but holds another type; a present key with
				// a null string gives a null title or channel name.
				result = new YouTubePlayerFragmentArgs(bundle.getLong("id"),
					bundle.containsKey("title") ? bundle.getString("title") : null, youtubeId,
					bundle.containsKey("youtubeChannelName") ? bundle.getString("youtubeChannelName") : null);
			} else {
				throw new IllegalArgumentException("Required argument \"youtubeId\" is missing and does not have an android:defaultValue");
			}
		} else {
			throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
		}
		return result;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof YouTubePlayerFragmentArgs)) {
			return false;
		}
		YouTubePlayerFragmentArgs that = (YouTubePlayerFragmentArgs) object;
		if (id != that.id) {
			return false;
		}
		if ((Intrinsics.areEqual(this.title, that.title)) == false) {
			return false;
		}
		if ((Intrinsics.areEqual(this.youtubeId, that.youtubeId)) == false) {
			return false;
		}
		if ((Intrinsics.areEqual(this.youtubeChannelName, that.youtubeChannelName)) == false) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The hash starts from id folded to 32 bits by XORing its halves, then multiplies by 31
		// before adding each string's hash, with 0 for null.
		int result = (int) (this.id ^ (this.id >>> 32));
		result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
		result = 31 * result + (this.youtubeId != null ? this.youtubeId.hashCode() : 0);
		result = 31 * result + (this.youtubeChannelName != null ? this.youtubeChannelName.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "YouTubePlayerFragmentArgs(id=" + this.id + ", title=" + this.title + ", youtubeId=" + this.youtubeId + ", youtubeChannelName=" + this.youtubeChannelName + ")";
	}
}
