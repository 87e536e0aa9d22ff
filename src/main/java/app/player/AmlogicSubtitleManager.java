/*
 * Wraps the platform subtitle manager for a MediaPlayer, but create returns one only when the
 * device's manufacturer and product strings match one fixed pair, and null on every other device.
 * The device check runs lazily on first use and its result is reused afterwards.
 */
package app.player;

import android.media.MediaPlayer;
import android.os.Build;

import com.droidlogic.app.SubtitleManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

public final class AmlogicSubtitleManager extends SubtitleManager {

  public boolean enabled;

  public AmlogicSubtitleManager(MediaPlayer mp) {
    super(mp);
  }

  /**
   * Always closes first, so turning subtitles on restarts from a clean state and opens index 0.
   * Any failure is printed and swallowed, while the field still keeps the requested value.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    try {
      close();
      if (enabled) {
        start();
        openIdx(0);
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  public static AmlogicSubtitleManager create(MediaPlayer mp) {
    return ((Boolean) isAmlogicDevice.getValue()).booleanValue()
        ? new AmlogicSubtitleManager(mp)
        : null;
  }

  public static final Lazy<Boolean> isAmlogicDevice = LazyKt.lazy(AmlogicDeviceCheck.INSTANCE);

  public static final class AmlogicDeviceCheck extends Lambda implements Function0 {

    public static final AmlogicDeviceCheck INSTANCE = new AmlogicDeviceCheck();

    @Override
    public Object invoke() {
      return Intrinsics.areEqual(Build.MANUFACTURER, "Amlogic") && Intrinsics.areEqual(Build.PRODUCT, "p212_1113");
    }

    public AmlogicDeviceCheck() {
      super(0);
    }
  }

  public static final AmlogicSubtitleManager DISABLED = null;
}
