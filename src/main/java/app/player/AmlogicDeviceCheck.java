/*
 * Reports, as a boxed Boolean, whether the device's manufacturer is "Amlogic" and its product
 * "p212_1113". It takes no arguments, so it can back a Kotlin lazy value.
 */
package app.player;

import android.os.Build;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AmlogicDeviceCheck extends Lambda implements Function0 {
    public static final AmlogicDeviceCheck INSTANCE = new AmlogicDeviceCheck();

    @Override
    public Object invoke() {
        return Objects.equals(Build.MANUFACTURER, "Amlogic") && Objects.equals(Build.PRODUCT, "p212_1113");
    }

    public AmlogicDeviceCheck() {
        super(0);
    }
}
