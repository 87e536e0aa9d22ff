/*
 * Builds a Bundle of navigation arguments holding one long and one boolean, each stored under a
 * key the caller chooses.
 */
package app.ui.bindings;

import android.os.Bundle;

public final class BundleArgs {

    public static Bundle createArgs(String idKey, long idValue, String isTransparentKey, boolean isTransparentValue) {
        Bundle args = new Bundle();
        args.putLong(idKey, idValue);
        args.putBoolean(isTransparentKey, isTransparentValue);
        return args;
    }

}
