/*
 * Holds the two navigation arguments of the category detail screen and rebuilds them from a
 * Bundle. categoryId is required and isTransparent falls back to false. Instances compare, hash
 * and print by both values, so args read from two bundles with the same contents are equal.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class CategoryDetailFragmentArgs implements NavArgs {
    public final long categoryId;
    public final boolean isTransparent;

    public CategoryDetailFragmentArgs(long categoryId, boolean isTransparent) {
        this.categoryId = categoryId;
        this.isTransparent = isTransparent;
    }

    /**
     * hasArgument sets the bundle's class loader to this class's loader before checking for
     * categoryId. Without categoryId this throws IllegalArgumentException, so callers must always
     * put that key.
     */
    public static final CategoryDetailFragmentArgs fromBundle(Bundle bundle) {
        if (NavArgsHelper.hasArgument(bundle, "bundle", CategoryDetailFragmentArgs.class, "categoryId")) {
            long categoryId = bundle.getLong("categoryId");
            boolean isTransparent = false;
            if (bundle.containsKey("isTransparent")) {
                isTransparent = bundle.getBoolean("isTransparent");
            }
            return new CategoryDetailFragmentArgs(categoryId, isTransparent);
        }
        throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CategoryDetailFragmentArgs) {
                CategoryDetailFragmentArgs categoryDetailFragmentArgs = (CategoryDetailFragmentArgs) obj;
                if (this.categoryId == categoryDetailFragmentArgs.categoryId && this.isTransparent == categoryDetailFragmentArgs.isTransparent) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long categoryId = this.categoryId;
        // The shift folds the upper 32 bits of the id into the int. For example, categoryId 5
        // gives (5 ^ 0) * 31 = 155, then adds 1 when isTransparent is set, for 156.
        int hashCode = ((int) (categoryId ^ (categoryId >>> 32))) * 31;
        return hashCode + (this.isTransparent ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CategoryDetailFragmentArgs(categoryId=" + this.categoryId + ", isTransparent=" + this.isTransparent + ")";
    }
}
