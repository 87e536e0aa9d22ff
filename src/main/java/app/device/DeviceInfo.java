/*
 * Builds a one-line device description from Build fields in the form "manufacturer device, SDKn".
 * For example, MANUFACTURER m, DEVICE d and SDK_INT 28 give "m d, SDK28".
 */
package app.device;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeviceInfo extends Lambda implements Function0 {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    @Override
    public Object invoke() {
        int length = 3;


        Object[] args = {Build.MANUFACTURER, Build.DEVICE, Build.VERSION.SDK_INT};


        Object result = String.format("%s %s, SDK%d", java.util.Arrays.copyOf(args, length));


        return result;
    }


    public DeviceInfo() {
        super(0);
    }
}
