package host;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Icon;
import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.ITvInputManager;
import android.media.tv.TvInputInfo;
import android.os.Bundle;

import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Stand-in for the set-top box's TV input service (Context.TV_INPUT_SERVICE), which Robolectric lacks: it lists the
 * box's DVB tuner, one hardware input whose id the app knows (TvInputLookup.knownInputIds). Nothing is tuned; any
 * other call answers nothing.
 */
final class DeviceTvInputs {
    static final String TUNER_PACKAGE = "com.crenova.tvinput";
    static final String TUNER_ID = TUNER_PACKAGE + "/.services.ADTVInputService/HW16";

    private DeviceTvInputs() {
    }

    /** Publishes the service, before the app first looks it up (a context keeps a service it found missing). */
    static void publish() throws ReflectiveOperationException {
        List<TvInputInfo> inputs = List.of(tuner());
        ITvInputManager service = (ITvInputManager) Proxy.newProxyInstance(ITvInputManager.class.getClassLoader(),
                new Class<?>[] {ITvInputManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getTvInputList")) return inputs;
                    if (method.getReturnType() == int.class) return 0;
                    return method.getReturnType() == boolean.class ? false : null;
                });
        ShadowServiceManager.addBinderService(Context.TV_INPUT_SERVICE, ITvInputManager.class, service);
    }

    /** The tuner's input, as the system lists a hardware input (TvInputInfo has no public constructor). */
    private static TvInputInfo tuner() throws ReflectiveOperationException {
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = TUNER_PACKAGE;
        service.serviceInfo.name = TUNER_PACKAGE + ".services.ADTVInputService";
        Constructor<TvInputInfo> input = TvInputInfo.class.getDeclaredConstructor(ResolveInfo.class, String.class, int.class,
                boolean.class, CharSequence.class, int.class, Icon.class, Icon.class, Icon.class, String.class, boolean.class,
                boolean.class, int.class, HdmiDeviceInfo.class, boolean.class, int.class, String.class, Bundle.class);
        input.setAccessible(true);
        return input.newInstance(service, TUNER_ID, TvInputInfo.TYPE_TUNER, true, "DVB", 0, null, null, null, null, false,
                false, 1, null, false, 0, null, null);
    }
}
