package app.ui.bindings;

import android.os.Bundle;

/**
 * Shared presence check used by the generated fromBundle methods.
 */
public final class NavArgsHelper {
    /**
     * Lets the bundle load classes of the given args class and reports whether it holds the key.
     * The name is that of the bundle parameter being read.
     */
    public static boolean hasArgument(Bundle bundle, String name, Class<?> clazz, String key) {
        // The class loader must be set before lookup so that parcelled values of app classes can
        // be unmarshalled.
        bundle.setClassLoader(clazz.getClassLoader());
        return bundle.containsKey(key);
    }
}
