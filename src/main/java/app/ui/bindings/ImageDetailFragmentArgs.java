/*
 * Holds the single imageUrl argument of the image detail screen and reads it from a navigation
 * Bundle in fromBundle, which throws IllegalArgumentException when the key is missing or its value
 * is null. equals, hashCode and toString all use only imageUrl.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class ImageDetailFragmentArgs implements NavArgs {
	public final String imageUrl;

	public ImageDetailFragmentArgs(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public static final ImageDetailFragmentArgs fromBundle(Bundle bundle) {
		String imageUrl;
		ImageDetailFragmentArgs result = null;
		// Both failure cases throw, so result is never null when it is returned.
		if (NavArgsHelper.hasArgument(bundle, "bundle", ImageDetailFragmentArgs.class, "imageUrl")) {
			if ((imageUrl = bundle.getString("imageUrl")) == null) {
				throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
			}
			result = new ImageDetailFragmentArgs(imageUrl);
		} else {
			throw new IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue");
		}
		return result;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof ImageDetailFragmentArgs)) {
			return false;
		}
		ImageDetailFragmentArgs that = (ImageDetailFragmentArgs) object;
		if ((Intrinsics.areEqual(this.imageUrl, that.imageUrl)) == false) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// A null imageUrl hashes to 0; fromBundle never produces one, but the public constructor
		// can.
		int result = (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ImageDetailFragmentArgs(imageUrl=" + this.imageUrl + ")";
	}
}
