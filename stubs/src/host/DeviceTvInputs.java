package host;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.ITvInputClient;
import android.media.tv.ITvInputManager;
import android.media.tv.TvContract;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Stand-in for the set-top box's TV input service (Context.TV_INPUT_SERVICE), which Robolectric lacks: it lists the
 * box's DVB tuner, one hardware input whose id the app knows (TvInputLookup.knownInputIds), and opens a session for
 * it: a tune to a TV provider channel row of the tuner's input reports the video available (no picture, no decoding),
 * any other tune reports it unavailable, and a session for another input fails, as the system reports them. Any other
 * call answers nothing.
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
                    if (method.getName().equals("createSession")) {
                        ITvInputClient client = (ITvInputClient) args[0];
                        String inputId = (String) args[1];
                        int seq = (int) args[4];
                        client.onSessionCreated(inputId, inputId.equals(TUNER_ID) ? new Session(client, seq) : null, null, seq);
                    }
                    if (method.getName().equals("tune")) ((Session) args[0]).tune((Uri) args[1]);
                    if (method.getReturnType() == int.class) return 0;
                    return method.getReturnType() == boolean.class ? false : null;
                });
        ShadowServiceManager.addBinderService(Context.TV_INPUT_SERVICE, ITvInputManager.class, service);
    }

    /** A session on the tuner, its token as the app's TvInputManager hands it back. */
    private static final class Session extends Binder {
        private final ITvInputClient client;
        private final int seq;

        Session(ITvInputClient client, int seq) {
            this.client = client;
            this.seq = seq;
        }

        void tune(Uri channel) throws RemoteException {
            try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(channel, null,
                    TvContract.Channels.COLUMN_INPUT_ID + " = ?", new String[] {TUNER_ID}, null)) {
                if (row != null && row.moveToFirst()) client.onVideoAvailable(seq);
                else client.onVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN, seq);
            }
        }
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
