/*
 * Navigation arguments for the VOD detail screen: a required VOD id and an optional transparency
 * flag, read from a Bundle and compared, hashed and printed by value.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class VodDetailFragmentArgs implements NavArgs {
    public final long vodId;
    public final boolean isTransparent;

    public VodDetailFragmentArgs(long vodId, boolean isTransparent) {
        this.vodId = vodId;
        this.isTransparent = isTransparent;
    }

    public static final VodDetailFragmentArgs fromBundle(Bundle bundle) {
        long vodId;
        boolean isTransparent;
        // The class loader is set before reading so the bundle can unparcel with this app's
        // classes.
        bundle.setClassLoader(VodDetailFragmentArgs.class.getClassLoader());
        // vodId has no default, so a bundle without it throws IllegalArgumentException;
        // isTransparent falls back to false when absent.
        if (bundle.containsKey("vodId")) {
            vodId = bundle.getLong("vodId");
            isTransparent = bundle.containsKey("isTransparent") ? bundle.getBoolean("isTransparent") : false;
            return new VodDetailFragmentArgs(vodId, isTransparent);
        } else {
            throw new IllegalArgumentException("Required argument \"vodId\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VodDetailFragmentArgs that = (VodDetailFragmentArgs) object;
        return vodId == that.vodId && isTransparent == that.isTransparent;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does, by xoring its high and low
        // halves, then mixes in the flag with the usual 31 multiplier; vodId 5 with isTransparent
        // true gives 31*5+1 = 156.
        int result = (int) (vodId ^ (vodId >>> 32));
        result = 31 * result + (isTransparent ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VodDetailFragmentArgs(" +
                "vodId=" + vodId +
                ", isTransparent=" + isTransparent +
                ")";
    }
}
