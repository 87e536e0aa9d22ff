package app.player;

import java.lang.reflect.Method;

/**
 * Reaches the platform's hidden property setter (android.os.SystemProperties.set(key, value)),
 * which StreamPlayer uses on Amlogic devices to move interlaced video to the video layer.
 * setProperty is null where the setter cannot be found; target is the object it is invoked on
 * (null, since the setter is static).
 */
public final class VideoLayerSettings {
    public static final Object target = null;
    public static final Method setProperty = findSetter();

    private VideoLayerSettings() {
    }

    private static Method findSetter() {
        try {
            return Class.forName("android.os.SystemProperties").getMethod("set", String.class, String.class);
        } catch (Throwable e) {
            return null;
        }
    }
}
