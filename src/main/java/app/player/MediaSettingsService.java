/*
 * During class initialisation, looks up a system binder service by name through reflection on
 * hidden platform classes and turns it into its interface proxy. It separately resolves the
 * proxy's two-string setMediaProperty method. A lookup that throws is printed and leaves its field
 * null, so callers must check both fields before invoking.
 */
package app.player;

import android.annotation.SuppressLint;
import android.os.IBinder;

import java.lang.reflect.Method;

@SuppressLint("PrivateApi")
public final class MediaSettingsService {

  public static final Method setMediaPropertyMethod;

  public static final MediaSettingsService instance = new MediaSettingsService();

  public static final Object service;

  static {
    Object localService;
    try {
      Method getService = Class
          .forName("android.os.ServiceManager")
          .getMethod("getService", String.class);
      Object binder = getService.invoke(null, "mediasetting");
      Method asInterface = Class
          .forName("android.os.IMediaSettingService$Stub")
          .getMethod("asInterface", IBinder.class);
      localService = asInterface.invoke(null, binder);
    } catch (Throwable tr) {
      tr.printStackTrace();
      localService = null;
    }
    service = localService;

    Method localMethod;
    try {
      localMethod =
          Class.forName("android.os.IMediaSettingService$Stub$Proxy").getMethod("setMediaProperty", String.class, String.class);
    } catch (Throwable tr) {
      tr.printStackTrace();
      localMethod = null;
    }
    setMediaPropertyMethod = localMethod;
  }
}
