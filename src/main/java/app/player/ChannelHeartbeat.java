package app.player;

import android.os.Handler;
import android.os.Looper;

import app.device.DeviceIdentity;
import app.logging.LoggerService;
import app.player2.ControlledRunner;

import eu.obvano.data.model.Stream;
import eu.obvano.tv.player.PlayerFlows;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.HashMap;

/**
 * Sends a periodic beat for the current channel and stream, with the device identity and selected
 * languages.
 */
public final class ChannelHeartbeat {
    public final DeviceIdentity deviceInfo;
    public final LoggerService loggerService;
    public final PlayerAdapter<?> playerAdapter;
    public final hd.z_2 ioDispatcher;
    public final hd.c0_2 scope;
    public final ControlledRunner<Object> eventQueue;
    public Long channelId;
    public Stream stream;
    public boolean isRenewal;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable beatRunnable = new Runnable() {
        @Override
        public final void run() {
            ChannelHeartbeat.this.beat();
        }
    };
    /**
     * Reset to 3 whenever a new beat is scheduled.
     */
    public int beatCountdown = 3;
    public final jd.e_2<Throwable> errorFlow = hd.u1_2.a(0, null, null, 7);
    public final kd.e_2<Throwable> errorChannel = PlayerFlows.asFlow(errorFlow);

    public ChannelHeartbeat(DeviceIdentity deviceInfo, LoggerService loggerService, PlayerAdapter<?> playerAdapter, hd.z_2 ioDispatcher) {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(loggerService, "loggerService");
        Intrinsics.checkNotNullParameter(playerAdapter, "playerAdapter");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.deviceInfo = deviceInfo;
        this.loggerService = loggerService;
        this.playerAdapter = playerAdapter;
        this.ioDispatcher = ioDispatcher;
        hd.s_2 job = wa.c_2.b(null, 1);
        hd.z_2 defaultDispatcher = hd.m0_2.a;
        hd.l1_2 mainDispatcher = md.m_2.a;
        scope = wa.c_2.a(qc.f_2.a_2.a_3.d((hd.h1_2) job, mainDispatcher));
        eventQueue = new ControlledRunner<>();
    }

    public final void scheduleNextBeat() {
        cf.a_2.a("scheduleNextBeat()");
        // Each call posts another beat; calling it twice without removing the runnable yields two
        // beats.
        beatCountdown = 3;
        // Beats are one minute apart.
        mainHandler.postDelayed(beatRunnable, 60000L);
    }

    private final void beat() {
        cf.a_2.a("beat()");
        Long channelId = this.channelId;
        // A beat without both a channel id and a stream is logged and skipped, and no next beat is
        // scheduled from here.
        if (channelId == null) {
            cf.a_2.e("Should beat but channelId is null.");
            return;
        }
        Stream stream = this.stream;
        if (stream == null) {
            cf.a_2.e("Should beat but stream is null.");
            return;
        }
        String str = "broadcast";
        // Only HLS (broadcast) and UDP (multicast) are reported; any other type is logged and no
        // beat is sent.
        switch (stream.streamType) {
            case HLS:
                str = "broadcast";
                break;
            case UDP:
                str = "multicast";
                break;
            default:
                cf.a_2.e("Stream type " + stream.streamType + " unsupported");
                return;
        }
        Ref.ObjectRef<HashMap<String, Object>> params = new Ref.ObjectRef<>();
        params.element = new HashMap<>();
        String p = playerAdapter.getAudioLanguage();
        // Languages are sent only when the player reports one; absent keys mean no selection.
        if (p != null) {
            params.element.put("audio_language", p);
        }
        params.element.put("channelsId", channelId);
        params.element.put("devices_hash", deviceInfo.getInstallationId());
        params.element.put("devices_identification", deviceInfo.getDeviceInfo());
        params.element.put("isRenewal", this.isRenewal);
        String t = playerAdapter.getSubtitleLanguage();
        if (t != null) {
            params.element.put("subtitle_language", t);
        }
        params.element.put("type", str);
        params.element.put("version", "2.0.53");
        // The request runs in the coroutine scope built on the main dispatcher with its own job.
        wa.c_2.u(scope, null, 0, new BeatCoroutine(this, params, null), 3, null);
    }
}
