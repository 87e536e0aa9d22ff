package app.ui.bindings;

import android.os.Bundle;

/** The arguments of a detail screen: the item's id and whether the screen shows over the player. */
public final class ArgBundles {
    private ArgBundles() {
    }

    public static Bundle of(String idKey, long id, String transparentKey, boolean isTransparent) {
        Bundle bundle = new Bundle();
        bundle.putLong(idKey, id);
        bundle.putBoolean(transparentKey, isTransparent);
        return bundle;
    }
}
